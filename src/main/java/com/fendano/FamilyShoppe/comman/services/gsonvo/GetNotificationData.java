/*
 * Holds a notification list result: GetNotificationData wraps one GetNotification, which pairs a
 * status and a message with a list of NotificationDetail entries. Each entry describes one notice
 * with its user and supplier ids, title, text, link, read flag, creation date and category and
 * product references. Text fields default to "" while data and details default to null, so a
 * result with no entries may show up as a null list rather than an empty one.
 */
package com.fendano.FamilyShoppe.comman.services.gsonvo;

import java.util.ArrayList;

public class GetNotificationData {
    public GetNotification data;

    public GetNotification getData() { return data; }

    public static class GetNotification {
        public String status = "";
        public String msg = "";
        /**
         * Null until assigned. getDetails() returns this same list, not a copy, so changes made
         * through it are visible on this object.
         */
        public ArrayList<NotificationDetail> details;

        public String getStatus() { return status; }
        public String getMsg() { return msg; }
        public ArrayList<NotificationDetail> getDetails() { return details; }
    }

    public static class NotificationDetail {
        public String notification_id = "";
        public String userid = "";
        public String supplier_id = "";
        public String title = "";
        public String message = "";
        public String link = "";
        /**
         * The read flag is kept as text, and this class does not decide which values count as
         * read.
         */
        public String is_read = "";
        public String created_date = "";
        public String category_id = "";
        public String category_name = "";
        public String productid = "";
        public String sku = "";

        public String getNotification_id() { return notification_id; }
        public void setNotification_id(String notification_id) { this.notification_id = notification_id; }
        public String getUserid() { return userid; }
        public void setUserid(String userid) { this.userid = userid; }
        public String getSupplier_id() { return supplier_id; }
        public void setSupplier_id(String supplier_id) { this.supplier_id = supplier_id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getMessage() { return message; }
        public void setMessage(String message) { this.message = message; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
        public String getIs_read() { return is_read; }
        public void setIs_read(String is_read) { this.is_read = is_read; }
        public String getCreated_date() { return created_date; }
        public void setCreated_date(String created_date) { this.created_date = created_date; }
        public String getCategory_id() { return category_id; }
        public String getCategory_name() { return category_name; }
        public String getProductid() { return productid; }
        public String getSku() { return sku; }
    }
}
