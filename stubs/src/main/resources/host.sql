-- Stand-in for the host content server's store: its tables and the seed rows.
create sequence host_ids start with 1000000000000;

create table SystemInfo (tblname VARCHAR(64) PRIMARY KEY, systable VARCHAR(8));
insert into SystemInfo (tblname, systable) values ('SystemInfo', 'yes'), ('LocaleMap', 'yes');

create table LocaleMap (id VARCHAR(16) PRIMARY KEY, language VARCHAR(64), ordinal INTEGER);
insert into LocaleMap (id, language, ordinal) values
  ('en_US', 'English (United States)', 1),
  ('fr_FR', 'French (France)', 2),
  ('de_DE', 'German (Germany)', 3),
  ('ja_JP', 'Japanese (Japan)', 4);
