package com.ralbevex.rest.beans;

import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This class declares no XmlAccessorType, so field access is not set here; binding follows the
 * package or JAXB default instead. defaultArgs is a raw Map and pagecriteria a raw List, so
 * neither fixes the type of its contents.
 */
@XmlRootElement(name = "siteCatalogBean")
public class SiteCatalogBean {
	protected String pagename;
	protected String rootelement;
	/**
	 * Being a primitive, pagelet defaults to false. Its getter uses the get prefix, which
	 * JavaBeans accepts for boolean.
	 */
	protected boolean pagelet;
	protected String csstatus;
	protected Map defaultArgs;
	protected java.util.List pagecriteria;
	protected String cscacheinfo;
	protected String sscacheinfo;
	protected String acl;
	/**
	 * @return the pagename
	 */
	public String getPagename() {
		return pagename;
	}
	/**
	 * @param pagename the pagename to set
	 */
	public void setPagename(String pagename) {
		this.pagename = pagename;
	}
	/**
	 * @return the rootelement
	 */
	public String getRootelement() {
		return rootelement;
	}
	/**
	 * @param rootelement the rootelement to set
	 */
	public void setRootelement(String rootelement) {
		this.rootelement = rootelement;
	}
	/**
	 * @return the pagelet
	 */
	public boolean getPagelet() {
		return pagelet;
	}
	/**
	 * @param pagelet the pagelet to set
	 */
	public void setPagelet(boolean pagelet) {
		this.pagelet = pagelet;
	}
	/**
	 * @return the csstatus
	 */
	public String getCsstatus() {
		return csstatus;
	}
	/**
	 * @param csstatus the csstatus to set
	 */
	public void setCsstatus(String csstatus) {
		this.csstatus = csstatus;
	}
	/**
	 * @return the defaultArgs
	 */
	public Map getDefaultArgs() {
		return defaultArgs;
	}
	/**
	 * @param defaultArgs the defaultArgs to set
	 */
	public void setDefaultArgs(Map defaultArgs) {
		this.defaultArgs = defaultArgs;
	}
	/**
	 * @return the pagecriteria
	 */
	public java.util.List getPagecriteria() {
		return pagecriteria;
	}
	/**
	 * @param pagecriteria the pagecriteria to set
	 */
	public void setPagecriteria(java.util.List pagecriteria) {
		this.pagecriteria = pagecriteria;
	}
	/**
	 * @return the cscacheinfo
	 */
	public String getCscacheinfo() {
		return cscacheinfo;
	}
	/**
	 * @param cscacheinfo the cscacheinfo to set
	 */
	public void setCscacheinfo(String cscacheinfo) {
		this.cscacheinfo = cscacheinfo;
	}
	/**
	 * @return the sscacheinfo
	 */
	public String getSscacheinfo() {
		return sscacheinfo;
	}
	/**
	 * @param sscacheinfo the sscacheinfo to set
	 */
	public void setSscacheinfo(String sscacheinfo) {
		this.sscacheinfo = sscacheinfo;
	}
	/**
	 * @return the acl
	 */
	public String getAcl() {
		return acl;
	}
	/**
	 * @param acl the acl to set
	 */
	public void setAcl(String acl) {
		this.acl = acl;
	}

}
