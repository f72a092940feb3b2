/*
 * Holds a list of order products and builds list entries from a ProductVO. GetOrderData wraps one
 * GetOrder, whose product list is null until assigned. ProductList carries product identity fields
 * plus a message, a status flag and an availability flag, which change only through their setters
 * or the public fields.
 */
package com.fendano.FamilyShoppe.comman.services.gsonvo;

import com.fendano.FamilyShoppe.vos.ProductVO;

import java.util.ArrayList;

public class GetOrderData {
    public GetOrder data;

    public GetOrder getData() { return data; }

    public static class GetOrder {
        public ArrayList<ProductList> product;

        public ArrayList<ProductList> getProduct() { return product; }
    }

    public static class ProductList {
        /**
         * There are two id fields. The ProductVO constructor fills productid and product_id with
         * the same value, but setProduct_id changes only product_id, so the two can differ
         * afterwards.
         */
        public String productid = "";
        public String product_id = "";
        public String sku = "";
        public String name = "";
        public String image = "";
        public String product_detail_type = "";
        public String supplier_id = "";
        public String msg = "";
        public boolean status;
        public boolean isAvailable;

        /**
         * Leaves every String at "" and both boolean flags at false.
         */
        public ProductList() {
        }

        /**
         * Copies the VO's id (into both id fields), sku, name, image, detail type and supplier id.
         * msg, status and isAvailable keep their defaults of "", false and false.
         */
        public ProductList(ProductVO productVO) {
            productid = product_id = productVO.getProduct_id();
            sku = productVO.getSku();
            name = productVO.getName();
            image = productVO.getImage();
            product_detail_type = productVO.getProductdetailtype();
            supplier_id = productVO.getSupplier_id();
        }

        public String getProductid() { return productid; }
        public String getProduct_id() { return product_id; }
        public void setProduct_id(String product_id) { this.product_id = product_id; }
        public String getSku() { return sku; }
        public void setSku(String sku) { this.sku = sku; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
        public String getProduct_detail_type() { return product_detail_type; }
        public void setProduct_detail_type(String product_detail_type) { this.product_detail_type = product_detail_type; }
        public String getSupplier_id() { return supplier_id; }
        public void setSupplier_id(String supplier_id) { this.supplier_id = supplier_id; }
        public void setMsg(String msg) { this.msg = msg; }
        public void setStatus(boolean status) { this.status = status; }
        public void setIsAvailable(boolean isAvailable) { this.isAvailable = isAvailable; }
    }
}
