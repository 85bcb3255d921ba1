package com.ralbevex.rest.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The constructors are protected, so instances come only from subclasses or from this package.
 */
public class BuildBase
{
   public static class Copyright
   {
      private Copyright()
      {
         // hidden constructor
      }

      /**
       * Scanned in insertion order by both lookups; it is wrapped unmodifiable once the static
       * block fills it.
       */
      private static final List   copyrightOwners;
      private static final String COPYRIGHT          = "Copyright (c)";
      private static final String ALL_RIGHTS_RESERVED = "All Rights Reserved";

      private static class Owner
      {

         private final String company;
         private final int    year;

         private Owner(int year, String company)
         {
            this.year = year;
            this.company = company;
         }

      }

      /**
       * Emits one line per owner in list order, each ending with a period and a newline. A year
       * later than every entry gives an empty string.
       */
      public static final String getString(int yearCreated)
      {
         final StringBuilder result = new StringBuilder();
         final String[] owners = getOwners(yearCreated);
         for (final String owner : owners)
         {
            result.append(COPYRIGHT);
            result.append(' ');
            result.append(getYearsForOwner(yearCreated, owner));
            result.append(' ');
            result.append(owner);
            result.append(' ');
            result.append(ALL_RIGHTS_RESERVED);
            result.append('.');
            result.append('\n');
         }
         return result.toString();
      }

      /**
       * Collects, in list order, every year of this owner's entries that is at or after firstYear,
       * joined by commas. For example, entries for years 5 and 7 give 7 for firstYear 6 and 5,7
       * for firstYear 4.
       */
      private static final String getYearsForOwner(int firstYear,
            String company)
      {
         final StringBuilder bf = new StringBuilder();
         for (Object aCopyrightOwners : copyrightOwners)
         {
            final Owner co = (Owner) aCopyrightOwners;
            if (company.equals(co.company) && (co.year >= firstYear))
            {
               if (bf.length() > 0)
               {
                  bf.append(",");
               }
               bf.append(co.year);
            }
         }
         return bf.toString();
      }

      /**
       * Keeps each owner that has an entry at or after year, once only and in first-seen order;
       * the contains check drops duplicates.
       */
      private static final String[] getOwners(int year)
      {
         final ArrayList<String> result = new ArrayList<String>();
         for (Object aCopyrightOwners : copyrightOwners)
         {
            final Owner co = (Owner) aCopyrightOwners;
            if ((year <= co.year) && !result.contains(co.company))
            {
               result.add(co.company);
            }
         }
         return result.toArray(new String[result.size()]);
      }

      static
      {
         final List<Owner> owners = new ArrayList<Owner>();
         owners.add(new Owner(2011, COMPANY_ORACLE + ORACLE_AFFILIATE));
         owners.add(new Owner(COMPANY_YEAR, COMPANY_ORACLE + ORACLE_AFFILIATE));

         copyrightOwners = Collections.unmodifiableList(owners);
      }
   }

   private static final String STATUS_ALPHA                     = "Alpha";
   private static final String STATUS_BETA                      = "Beta";
   private static final String STATUS_RELEASE                   = "GA";
   private static final String STATUS_PATCH                     = "Patch";
   private static final String STATUS_DEVELOPMENT               = "Dev";
   public static final String VERSION_NUMBER                    = "11.1.1.8.0";
   public static final String VERSION_STATUS                    = "GA";
   private static final boolean isBeta                          = false;
   /**
    * Shared by all instances; Hashtable synchronizes each put, and a later construction of the
    * same class replaces that class's entry.
    */
   private static final Map<String, String>   m_mBuild                      = new Hashtable<String,String> ();
   private static final String COMPANY_ORACLE                   = "Oracle";
   private static final String ORACLE_AFFILIATE                 = " and/or its affiliates.";
   public static final int  COMPANY_YEAR                  = 2013;
   public static final String  PRODUCT_NAME                    = "WebCenter Sites 11gR1";
   public static final String  PRODUCT                         = COMPANY_ORACLE
         + ' '
         + PRODUCT_NAME
         + ' '
         + '('
         + VERSION_NUMBER
         + ')'
         + '\n' + com.ralbevex.rest.util.BuildBase.Copyright.getString(1998);
   private final String m_sVersion;

   protected BuildBase(int iYear, String sComponent, String sBuild)
   {
      m_sVersion = version(iYear, sComponent, sBuild);
      // Keyed by the runtime class name, so the last constructed instance of each subclass is the
      // one recorded.
      m_mBuild.put(getClass().getName(), m_sVersion);
   }

   protected BuildBase(int iYear,
                       String sName,
                       String sVersion,
                       String sStatus,
                       String sBuild)
   {
      m_sVersion = version(iYear, sName, sVersion, sStatus, sBuild);
      m_mBuild.put(getClass().getName(), m_sVersion);
   }

   /**
    * Returns a new list copied from the registry, in Hashtable order, which is unspecified.
    */
   public static final Collection getVersions()
   {
      Collection<String> result = new ArrayList<String>();
      for (String s1 : m_mBuild.values()) {
         result.add(s1);
      }
      return result;
   }

   public final String version()
   {
      return m_sVersion;
   }

   public static final String version(int iYear, String sComponent, String sBuild)
   {
      final StringBuilder oStringBuffer = new StringBuilder();

      oStringBuffer.append(COMPANY_ORACLE).append(' ');
      oStringBuffer.append(PRODUCT_NAME).append(' ');
      oStringBuffer.append(VERSION_NUMBER).append('\n');
      oStringBuffer.append(com.ralbevex.rest.util.BuildBase.Copyright.getString(iYear)).append('\n');
      oStringBuffer.append(sComponent).append(' ');
      oStringBuffer.append(sBuild).append('\n');
      return oStringBuffer.toString();
   }

   public static final String version(int iYear,
                                      String sName,
                                      String sVersion,
                                      String sStatus,
                                      String sBuild)
   {
      // Joins name, version and status with single spaces into the component label, so X, 2 and
      // Dev give "X 2 Dev".
      return version(iYear, sName + ' ' + sVersion + ' ' + sStatus, sBuild);
   }

   public static final boolean isBeta()
   {
      return isBeta;
   }
}
