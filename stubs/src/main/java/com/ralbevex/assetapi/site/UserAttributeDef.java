// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.site;

import com.ralbevex.assetapi.def.AttributeTypeEnum;

/** The definition of one user attribute. */
public interface UserAttributeDef {

	String getName();

	String getUIFormName();

	boolean isRquired();

	AttributeTypeEnum getType();
}
