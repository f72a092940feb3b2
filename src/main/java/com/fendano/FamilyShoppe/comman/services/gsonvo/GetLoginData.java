/*
 * Holds a login result as nested plain objects: GetLoginData wraps one GetLogin, which carries a
 * status string and a User with the account's name, contact, address, country and reseller fields.
 * Nothing here parses or validates the values. Callers reach the user through getData().getUser(),
 * and either step can return null because data and user have no initializer. Every String field
 * starts as "", so an unset text field reads as an empty string while an unset object reference
 * reads as null.
 */
package com.fendano.FamilyShoppe.comman.services.gsonvo;

public class GetLoginData {
    /**
     * Outer wrapper field, left null until something assigns it, so getData() returns null on a
     * fresh object.
     */
    public GetLogin data;

    public GetLogin getData() { return data; }

    /**
     * Pairs a status string with one User. status defaults to "" and user to null, so having a
     * status does not guarantee that a user is present.
     */
    public static class GetLogin {
        public String status = "";
        public User user;

        public String getStatus() { return status; }
        public User getUser() { return user; }
    }

    /**
     * Flat record of account details. Every field is a String, including the user, city, state,
     * country and zip ids and is_active, so nothing here converts numbers or flags. Any comparison
     * or parsing is up to the caller. Country data appears twice: the user's own country id, and
     * the country's name, ISO codes, status and phone code.
     */
    public static class User {
        public String qes_app_user_id = "";
        public String app_user_firstname = "";
        public String app_user_lastname = "";
        public String app_user_email = "";
        public String app_user_company_name = "";
        public String app_user_address1 = "";
        public String app_user_address2 = "";
        public String app_user_city_id = "";
        public String app_user_state_name = "";
        public String app_user_state_id = "";
        public String app_user_country_id = "";
        public String app_user_zip_id = "";
        public String app_user_mobileno = "";
        public String app_user_contactno = "";
        public String country_name = "";
        public String country_code_iso_2 = "";
        public String country_code_iso_3 = "";
        public String country_status = "";
        public String city_name = "";
        public String phone_code = "";
        public String is_active = "";
        public String resale_id = "";
        public String resale_certificate = "";
        public String sales_representative_title = "";
        public String help_us_title = "";

        /**
         * The id, email, city name, active flag and reseller fields have getters but no setters.
         * Code outside can still change them directly, because every field is public.
         */
        public String getQes_app_user_id() { return qes_app_user_id; }
        public String getApp_user_firstname() { return app_user_firstname; }
        public void setApp_user_firstname(String app_user_firstname) { this.app_user_firstname = app_user_firstname; }
        public String getApp_user_lastname() { return app_user_lastname; }
        public void setApp_user_lastname(String app_user_lastname) { this.app_user_lastname = app_user_lastname; }
        public String getApp_user_email() { return app_user_email; }
        public String getApp_user_company_name() { return app_user_company_name; }
        public void setApp_user_company_name(String app_user_company_name) { this.app_user_company_name = app_user_company_name; }
        public String getApp_user_address1() { return app_user_address1; }
        public void setApp_user_address1(String app_user_address1) { this.app_user_address1 = app_user_address1; }
        public String getApp_user_address2() { return app_user_address2; }
        public void setApp_user_address2(String app_user_address2) { this.app_user_address2 = app_user_address2; }
        public String getApp_user_city_id() { return app_user_city_id; }
        public void setApp_user_city_id(String app_user_city_id) { this.app_user_city_id = app_user_city_id; }
        public String getApp_user_state_name() { return app_user_state_name; }
        public void setApp_user_state_name(String app_user_state_name) { this.app_user_state_name = app_user_state_name; }
        public String getApp_user_state_id() { return app_user_state_id; }
        public void setApp_user_state_id(String app_user_state_id) { this.app_user_state_id = app_user_state_id; }
        public String getApp_user_country_id() { return app_user_country_id; }
        public void setApp_user_country_id(String app_user_country_id) { this.app_user_country_id = app_user_country_id; }
        public String getApp_user_zip_id() { return app_user_zip_id; }
        public void setApp_user_zip_id(String app_user_zip_id) { this.app_user_zip_id = app_user_zip_id; }
        public String getApp_user_mobileno() { return app_user_mobileno; }
        public void setApp_user_mobileno(String app_user_mobileno) { this.app_user_mobileno = app_user_mobileno; }
        public String getApp_user_contactno() { return app_user_contactno; }
        public void setApp_user_contactno(String app_user_contactno) { this.app_user_contactno = app_user_contactno; }
        public String getCountry_name() { return country_name; }
        public void setCountry_name(String country_name) { this.country_name = country_name; }
        /**
         * The ISO codes and the country status have setters but no getters here, so readers use
         * the public fields directly.
         */
        public void setCountry_code_iso_2(String country_code_iso_2) { this.country_code_iso_2 = country_code_iso_2; }
        public void setCountry_code_iso_3(String country_code_iso_3) { this.country_code_iso_3 = country_code_iso_3; }
        public void setCountry_status(String country_status) { this.country_status = country_status; }
        public String getCity_name() { return city_name; }
        public String getPhone_code() { return phone_code; }
        public void setPhone_code(String phone_code) { this.phone_code = phone_code; }
        public String getIs_active() { return is_active; }
        public String getResale_id() { return resale_id; }
        public String getResale_certificate() { return resale_certificate; }
        public String getSales_representative_title() { return sales_representative_title; }
        public String getHelp_us_title() { return help_us_title; }
    }
}
