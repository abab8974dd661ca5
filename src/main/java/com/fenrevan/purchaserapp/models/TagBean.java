/*
 * Groups four lists of TagDTO entries, ages, sexs, identitys and names, each entry holding just a
 * name string; the getters return the stored lists, so callers edit this bean's own lists.
 */
package com.fenrevan.purchaserapp.models;

import java.util.List;

public class TagBean {
    private List<TagDTO> ages;
    private List<TagDTO> sexs;
    private List<TagDTO> identitys;
    private List<TagDTO> names;

    public List<TagDTO> getAges() { return ages; }
    public List<TagDTO> getSexs() { return sexs; }
    public List<TagDTO> getIdentitys() { return identitys; }
    public List<TagDTO> getNames() { return names; }

    public static class TagDTO {
        private String name;

        public String getName() { return name; }
    }
}
