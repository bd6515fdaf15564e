/*
 * Holds an evaluation label tree in two lists, with getters, setters and toString only. itemList
 * descends three levels: each ItemListBean has a typeName, id, typeCode and labelList; each
 * LabelListBean pairs a starRating string with a list of LabelBean; each LabelBean carries seqNO,
 * typeName, id and typeCode. descriptionList runs beside it, and each DescriptionListBean pairs a
 * description and starRating with a list of that same LabelBean type. Nothing links the two lists
 * or matches their starRating values.
 */
package com.calderio.reserver.models;

import java.util.List;

//lazy评价接口返回json实体
public class LazyEvaluationLabelBean {

    private List<DescriptionListBean> descriptionList;
    private List<ItemListBean> itemList;

    public List<DescriptionListBean> getDescriptionList() {
        return descriptionList;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setDescriptionList(List<DescriptionListBean> descriptionList) {
        this.descriptionList = descriptionList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * Output nests through each element's toString. A bean with both lists null prints
     * LazyEvaluationLabelBean{descriptionList=null, itemList=null}.
     */
    @Override
    public String toString() {
        return "LazyEvaluationLabelBean{" +
                "descriptionList=" + descriptionList +
                ", itemList=" + itemList +
                '}';
    }

    public static class DescriptionListBean {

        private String description;
        /**
         * starRating is a String here and in LabelListBean, so ratings compare as text: "5" and
         * "5.0" are different values.
         */
        private String starRating;
        private List<ItemListBean.LabelListBean.LabelBean> label;

        public String getDescription() {
            return description;
        }

        public String getStarRating() {
            return starRating;
        }

        public List<ItemListBean.LabelListBean.LabelBean> getLabel() {
            return label;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setStarRating(String starRating) {
            this.starRating = starRating;
        }

        public void setLabel(List<ItemListBean.LabelListBean.LabelBean> label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return "DescriptionListBean{" +
                    "description='" + description + '\'' +
                    ", starRating='" + starRating + '\'' +
                    ", label=" + label +
                    '}';
        }

    }

    public static class ItemListBean {

        private String typeName;
        private int id;
        private String typeCode;
        /**
         * Null until setLabelList is called; an empty list and null are separate states for
         * callers to check.
         */
        private List<LabelListBean> labelList;

        public String getTypeName() {
            return typeName;
        }

        public int getId() {
            return id;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public void setLabelList(List<LabelListBean> labelList) {
            this.labelList = labelList;
        }

        /**
         * labelList expands through LabelListBean and then LabelBean, so one item can produce a
         * long nested line.
         */
        @Override
        public String toString() {
            return "ItemListBean{" +
                    "typeName='" + typeName + '\'' +
                    ", id=" + id +
                    ", typeCode='" + typeCode + '\'' +
                    ", labelList=" + labelList +
                    '}';
        }

        /**
         * Groups the labels for one starRating within an item. Nothing prevents two groups in the
         * same labelList from sharing a starRating.
         */
        public static class LabelListBean {

            private String starRating;
            private List<LabelBean> label;

            public String getStarRating() {
                return starRating;
            }

            public List<LabelBean> getLabel() {
                return label;
            }

            public void setStarRating(String starRating) {
                this.starRating = starRating;
            }

            public void setLabel(List<LabelBean> label) {
                this.label = label;
            }

            @Override
            public String toString() {
                return "LabelListBean{" +
                        "starRating='" + starRating + '\'' +
                        ", label=" + label +
                        '}';
            }

            /**
             * Leaf of the tree: it has no children, and the same type also fills
             * DescriptionListBean.label.
             */
            public static class LabelBean {

                /**
                 * seqNO is only stored. Neither this class nor its containers sort by it, so list
                 * order is whatever the setter received.
                 */
                private int seqNO;
                private String typeName;
                private int id;
                private String typeCode;

                public int getSeqNO() {
                    return seqNO;
                }

                public String getTypeName() {
                    return typeName;
                }

                public int getId() {
                    return id;
                }

                public String getTypeCode() {
                    return typeCode;
                }

                public void setSeqNO(int seqNO) {
                    this.seqNO = seqNO;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setTypeCode(String typeCode) {
                    this.typeCode = typeCode;
                }

                /**
                 * Example: seqNO 1, typeName "a", id 2 and typeCode "b" print LabelBean{seqNO=1,
                 * typeName='a', id=2, typeCode='b'}. Inside a standard list it appears between
                 * square brackets.
                 */
                @Override
                public String toString() {
                    return "LabelBean{" +
                            "seqNO=" + seqNO +
                            ", typeName='" + typeName + '\'' +
                            ", id=" + id +
                            ", typeCode='" + typeCode + '\'' +
                            '}';
                }
            }
        }
    }
}
