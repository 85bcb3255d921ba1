/*
 * Application bean that adds a list of view ids and loads its views lazily: getViews fetches them
 * through WEMApplicationUtil when none are set and the id is positive, and toString joins name,
 * description and id with "::".
 */
package com.ralbevex.rest.util;

import com.ralbevex.assetapi.data.AssetId;
import com.ralbevex.rest.beans.ApplicationBean;
import com.ralbevex.rest.beans.View;

import java.util.List;

public class WEMApplication extends ApplicationBean {
    private List<AssetId> viewIds;
    
	public List<View> getViews() {
        if(views == null || views.size() == 0){
          if(this.id > 0)
            views = WEMApplicationUtil.getViews(this, null);
        }
        return views;
    }

    public void setViews(List<View> views) {
        this.views = views;
    }

    public List<AssetId> getViewIds() {
        return viewIds;
    }

    public void setViewIds(List<AssetId> viewIds) {
        this.viewIds = viewIds;
    }
    
    public String toString(){
      return this.getName()+"::"+this.getDescription()+"::"+this.getId();
    }
}
