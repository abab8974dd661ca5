/*
 * Holds a list of ChildrenDTO entries, each of which carries only a name string; neither level has
 * setters.
 */
package com.fenrevan.purchaserapp.models;

import java.util.List;

public class SecondDiamondBean {
    private List<ChildrenDTO> children;

    public List<ChildrenDTO> getChildren() { return children; }

    public static class ChildrenDTO {
        private String name;

        public String getName() { return name; }
    }
}
