/*
 * Holds 229 private string fields inside the nested GetLanguage type, each starting as an empty
 * string and each read through one getter named get plus the field name with its first letter
 * capitalised. There are no setters, declared constructors or logic, so values can change only
 * through code that writes the fields by reflection, for example a JSON library that binds by
 * field name. Callers read values one getter at a time; a value that was never written comes back
 * as the empty default.
 */
package com.fendano.FamilyShoppe.comman.services.gsonvo;

/**
 * The outer class declares nothing but the nested type, so it serves only as a container name;
 * code refers to GetLanguageData.GetLanguage and never needs a GetLanguageData instance.
 */
public class GetLanguageData {

    /**
     * Being public and static with no declared constructor, this type gets the implicit public
     * no-argument constructor, so both plain new and reflective creation run the field
     * initialisers below. A library that allocates instances without calling any constructor would
     * instead leave every field null.
     */
    public static class GetLanguage {
        /**
         * Every field starts as an empty string instead of null, so a key missing from the
         * incoming data still yields a usable value: appending it or taking its length works
         * without a null check.
         */
        private String addadditionalinfo = "";
        /**
         * Fields are kept in strict alphabetical order, with digits before letters
         * (enter4digitcode comes before entercityname), and the getters below follow the same
         * order; inserting a new key at its sorted place in both lists keeps them aligned line for
         * line.
         */
        private String addaddress = "";
        private String adddeliveryaddress = "";
        private String additionalimages = "";
        private String address1 = "";
        private String address2 = "";
        private String addtocart = "";
        private String adminconsignment = "";
        /**
         * A field can be named after a plain word such as and, by, no or off, because none of
         * these is a Java keyword; the getters are getAnd, getBy, getNo and getOff, and each
         * returns text, not a flag.
         */
        private String and = "";
        private String apply = "";
        private String attribute = "";
        private String by = "";
        private String cancel = "";
        /**
         * canceled and cancelled are two distinct fields; a value written under one name is never
         * visible through the other's getter, so callers must use the getter whose field the
         * incoming data actually fills.
         */
        private String canceled = "";
        private String cancelled = "";
        private String cancelorder = "";
        private String cannotdeletedefaultaddress = "";
        private String cashondeliveryavialable = "";
        private String cashondeliverynotavailalbe = "";
        private String change = "";
        private String check = "";
        private String checkcodavailability = "";
        private String checkinternet = "";
        private String choosecountry = "";
        private String choosestate = "";
        private String city = "";
        private String clearhistory = "";
        private String code = "";
        private String comment = "";
        private String companyname = "";
        /**
         * complete and completed, like the singular and plural pairs further down, are separate
         * entries with no fallback between them.
         */
        private String complete = "";
        private String completed = "";
        private String consignmentmandatory = "";
        private String contactnumbermandatory = "";
        private String continueshopping = "";
        private String country = "";
        private String couponcode = "";
        private String courier = "";
        private String createdon = "";
        private String currentlocation = "";
        private String customizeproduct = "";
        private String deliveredto = "";
        private String deliveryaddress = "";
        private String deliveryzipcode = "";
        private String devicenotsupportspeech = "";
        private String discount = "";
        private String email = "";
        /**
         * Field names such as emailmadatory are used exactly as written; renaming any field, even
         * by one letter, changes the name a writer must use to fill it and the getter name that
         * callers compile against.
         */
        private String emailmadatory = "";
        private String enablecamerapermission = "";
        private String enablephonepermission = "";
        private String enjoyappgiverating = "";
        /**
         * The digit in enter4digitcode is part of the identifier and carries into its getter,
         * getEnter4digitcode.
         */
        private String enter4digitcode = "";
        private String entercityname = "";
        private String entercode = "";
        private String enterconsignmentmandatory = "";
        private String enteremail = "";
        private String enterfirstname = "";
        private String enterlastname = "";
        private String entername = "";
        private String enterpassword = "";
        private String enterphoneno = "";
        private String enterpromocode = "";
        private String entervalidcode = "";
        private String entervalidmobilenumber = "";
        private String entervalidname = "";
        private String entervalidzipcode = "";
        private String enterzipcode = "";
        private String failedtoplaceorder = "";
        /**
         * fillallmadatoryfields and fillallmandatoryfields differ by one letter yet are separate
         * fields, each with its own getter; filling only one leaves the other as an empty string.
         */
        private String fillallmadatoryfields = "";
        private String fillallmandatoryfields = "";
        private String fillalluservalue = "";
        private String filter = "";
        private String firstnamemandatory = "";
        /**
         * fromcustomer and fromcustomers are likewise independent; the plural name adds no list
         * behaviour, as both hold a single string.
         */
        private String fromcustomer = "";
        private String fromcustomers = "";
        /**
         * The field getprice produces the getter getGetprice, because every getter is formed by
         * putting get before the capitalised field name, even when the field already starts with
         * get.
         */
        private String getprice = "";
        private String giftcards = "";
        private String gotocart = "";
        private String granttotal = "";
        private String helpusserveyoubest = "";
        private String heycheckthisout = "";
        private String heylookwhatifoundvaluesimple = "";
        private String howwouldyourate = "";
        private String instock = "";
        private String itemsrequestedrma = "";
        /**
         * lastnamemandatory, firstnamemandatory, mobilenumbermandatory and contactnumbermandatory
         * are separate values; none is built from another, so each must be supplied on its own.
         */
        private String lastnamemandatory = "";
        private String later = "";
        private String less = "";
        private String letmerecommentapp = "";
        private String login = "";
        private String logout = "";
        private String mobilenumbermandatory = "";
        private String more = "";
        private String movetowishlist = "";
        private String myaddresses = "";
        private String myorders = "";
        private String namemadatory = "";
        private String no = "";
        private String noaddressfound = "";
        /**
         * nodataavailable and nodatafound are separate entries; nothing here chooses between them,
         * so the caller decides which getter to use.
         */
        private String nodataavailable = "";
        private String nodatafound = "";
        private String nonotificationyet = "";
        private String noorderstodisplay = "";
        private String noproductinwishlist = "";
        private String nosearchresult = "";
        private String notabletocommunicatewithserver = "";
        private String numberofsellernotavailble = "";
        private String off = "";
        private String ok = "";
        private String orderconfirm = "";
        private String orderonly = "";
        private String otpalert = "";
        private String otpvalue = "";
        private String outofstock = "";
        private String pakagecondition = "";
        private String passwordnotmatch = "";
        private String paymentmethodnotavailable = "";
        private String paymenttype = "";
        private String pending = "";
        private String pickup = "";
        private String pickupaddress = "";
        /**
         * pickupcodavailable and pickupcodnotavailable are two stored strings, not a boolean and
         * its negation; this type holds no flag saying which one applies.
         */
        private String pickupcodavailable = "";
        private String pickupcodnotavailable = "";
        private String pickupfrom = "";
        private String pickupvailable = "";
        private String placeorder = "";
        private String pleaseentermessage = "";
        private String pleaseenterotp = "";
        private String pleaseenterpassword = "";
        private String pleaseentertitle = "";
        private String pleasegiverating = "";
        private String pleasetryagain = "";
        private String price = "";
        /**
         * price and pricevalue, like qty and qtyvalue, are distinct fields holding plain strings;
         * nothing here parses or formats them, so whatever text was stored comes back unchanged.
         */
        private String pricevalue = "";
        private String proceedtopay = "";
        private String product = "";
        private String productdescription = "";
        private String productname = "";
        private String products = "";
        private String profile = "";
        private String qty = "";
        private String qtyvalue = "";
        private String rateapp = "";
        private String ratenow = "";
        private String ratingsonly = "";
        private String reason = "";
        private String remove = "";
        private String removefromwishlist = "";
        private String removeormovetowishlist = "";
        private String removethisaddress = "";
        private String reorder = "";
        private String requestforprice = "";
        private String resaleid = "";
        private String resendverificationcode = "";
        private String reset = "";
        private String resolutiontype = "";
        private String returncancel = "";
        private String returnlable = "";
        private String returnpolicy = "";
        private String returns = "";
        private String revieworder = "";
        private String reviewsonly = "";
        private String salesrepresentative = "";
        private String saveaddress = "";
        /**
         * saveaddress, savedaddress and savedaddresses are three separate fields, as are
         * searchproduct and searchproducts below; a caller reading one gets an empty string if
         * only a neighbour was filled.
         */
        private String savedaddress = "";
        private String savedaddresses = "";
        private String searchproduct = "";
        private String searchproducts = "";
        private String selectcity = "";
        private String selectpaymentmethod = "";
        private String selectproductoption = "";
        private String sendmessage = "";
        private String sendotpon = "";
        /**
         * sentverificationcodeon and sentverificationcodeonemailid share a prefix but nothing
         * else; neither value is derived from the other.
         */
        private String sentverificationcodeon = "";
        private String sentverificationcodeonemailid = "";
        private String setasdefault = "";
        private String settings = "";
        private String shareapp = "";
        private String sharevia = "";
        private String shippinghandling = "";
        private String shippingmethods = "";
        private String shippingtype = "";
        private String solved = "";
        private String sorryproductoutofstock = "";
        private String sort = "";
        private String sortby = "";
        private String specialprice = "";
        private String state = "";
        private String stateoptional = "";
        private String statuonly = "";
        /**
         * The str-prefixed fields from strcouponvalue to stryourorder sit between statuonly and
         * submit only because of alphabetical order; the prefix gives them no different treatment,
         * and stroff and strtotal stay separate from off and total.
         */
        private String strcouponvalue = "";
        private String strmaximumorder = "";
        private String strminimumordervalue = "";
        private String stroff = "";
        private String strtotal = "";
        private String stryourorder = "";
        /**
         * submit and submitcapital are two separate strings; nothing here changes letter case, so
         * any difference between them must already be in the stored values.
         */
        private String submit = "";
        private String submitcapital = "";
        private String subtotal = "";
        private String tax = "";
        private String thankyou = "";
        private String thankyoufororder = "";
        private String title = "";
        private String togetnearestdistance = "";
        private String total = "";
        /**
         * track and tracking, along with trackingdetailsnotavailable and viewtrackingdetails, are
         * four unrelated fields as far as this type is concerned.
         */
        private String track = "";
        private String tracking = "";
        private String trackingdetailsnotavailable = "";
        private String transactionabort = "";
        private String transactioncancelled = "";
        private String unabletoplaceorder = "";
        private String update = "";
        private String updateqty = "";
        private String validmobilenumber = "";
        private String verificationcode = "";
        private String viewall = "";
        private String viewprice = "";
        private String viewresalecertificate = "";
        private String viewtrackingdetails = "";
        /**
         * wanttocancelreturn through wanttoreorder hold four separate strings, and yes and no are
         * fields of their own; this type pairs none of them together.
         */
        private String wanttocancelreturn = "";
        private String wanttoclearcartwishlistdata = "";
        private String wanttologout = "";
        private String wanttoreorder = "";
        private String wishlist = "";
        private String writeamessage = "";
        private String yes = "";
        private String youcannotpurchaseproduct = "";
        private String youliketoresetfilters = "";
        /**
         * zipcode is the last field; enterzipcode, entervalidzipcode and deliveryzipcode above are
         * separate entries that never fall back to it.
         */
        private String zipcode = "";

        /**
         * Each getter returns its field directly, with no trim, copy or fallback to another field.
         * Because String is immutable, handing out the reference lets no caller change the stored
         * value.
         */
        public String getAddadditionalinfo() { return addadditionalinfo; }
        public String getAddaddress() { return addaddress; }
        public String getAdddeliveryaddress() { return adddeliveryaddress; }
        public String getAdditionalimages() { return additionalimages; }
        public String getAddress1() { return address1; }
        public String getAddress2() { return address2; }
        public String getAddtocart() { return addtocart; }
        public String getAdminconsignment() { return adminconsignment; }
        public String getAnd() { return and; }
        public String getApply() { return apply; }
        public String getAttribute() { return attribute; }
        public String getBy() { return by; }
        public String getCancel() { return cancel; }
        public String getCanceled() { return canceled; }
        public String getCancelled() { return cancelled; }
        public String getCancelorder() { return cancelorder; }
        public String getCannotdeletedefaultaddress() { return cannotdeletedefaultaddress; }
        /**
         * getCashondeliveryavialable and getCashondeliverynotavailalbe keep the field spellings
         * exactly, so callers must use these names as written.
         */
        public String getCashondeliveryavialable() { return cashondeliveryavialable; }
        public String getCashondeliverynotavailalbe() { return cashondeliverynotavailalbe; }
        public String getChange() { return change; }
        public String getCheck() { return check; }
        public String getCheckcodavailability() { return checkcodavailability; }
        public String getCheckinternet() { return checkinternet; }
        public String getChoosecountry() { return choosecountry; }
        public String getChoosestate() { return choosestate; }
        public String getCity() { return city; }
        public String getClearhistory() { return clearhistory; }
        public String getCode() { return code; }
        public String getComment() { return comment; }
        public String getCompanyname() { return companyname; }
        public String getComplete() { return complete; }
        public String getCompleted() { return completed; }
        public String getConsignmentmandatory() { return consignmentmandatory; }
        public String getContactnumbermandatory() { return contactnumbermandatory; }
        public String getContinueshopping() { return continueshopping; }
        public String getCountry() { return country; }
        public String getCouponcode() { return couponcode; }
        public String getCourier() { return courier; }
        public String getCreatedon() { return createdon; }
        public String getCurrentlocation() { return currentlocation; }
        public String getCustomizeproduct() { return customizeproduct; }
        public String getDeliveredto() { return deliveredto; }
        public String getDeliveryaddress() { return deliveryaddress; }
        public String getDeliveryzipcode() { return deliveryzipcode; }
        public String getDevicenotsupportspeech() { return devicenotsupportspeech; }
        public String getDiscount() { return discount; }
        public String getEmail() { return email; }
        public String getEmailmadatory() { return emailmadatory; }
        public String getEnablecamerapermission() { return enablecamerapermission; }
        public String getEnablephonepermission() { return enablephonepermission; }
        public String getEnjoyappgiverating() { return enjoyappgiverating; }
        public String getEnter4digitcode() { return enter4digitcode; }
        public String getEntercityname() { return entercityname; }
        public String getEntercode() { return entercode; }
        public String getEnterconsignmentmandatory() { return enterconsignmentmandatory; }
        public String getEnteremail() { return enteremail; }
        public String getEnterfirstname() { return enterfirstname; }
        public String getEnterlastname() { return enterlastname; }
        public String getEntername() { return entername; }
        public String getEnterpassword() { return enterpassword; }
        public String getEnterphoneno() { return enterphoneno; }
        public String getEnterpromocode() { return enterpromocode; }
        public String getEntervalidcode() { return entervalidcode; }
        public String getEntervalidmobilenumber() { return entervalidmobilenumber; }
        public String getEntervalidname() { return entervalidname; }
        public String getEntervalidzipcode() { return entervalidzipcode; }
        public String getEnterzipcode() { return enterzipcode; }
        public String getFailedtoplaceorder() { return failedtoplaceorder; }
        public String getFillallmadatoryfields() { return fillallmadatoryfields; }
        public String getFillallmandatoryfields() { return fillallmandatoryfields; }
        public String getFillalluservalue() { return fillalluservalue; }
        public String getFilter() { return filter; }
        public String getFirstnamemandatory() { return firstnamemandatory; }
        public String getFromcustomer() { return fromcustomer; }
        public String getFromcustomers() { return fromcustomers; }
        public String getGetprice() { return getprice; }
        public String getGiftcards() { return giftcards; }
        public String getGotocart() { return gotocart; }
        public String getGranttotal() { return granttotal; }
        public String getHelpusserveyoubest() { return helpusserveyoubest; }
        public String getHeycheckthisout() { return heycheckthisout; }
        public String getHeylookwhatifoundvaluesimple() { return heylookwhatifoundvaluesimple; }
        public String getHowwouldyourate() { return howwouldyourate; }
        public String getInstock() { return instock; }
        public String getItemsrequestedrma() { return itemsrequestedrma; }
        public String getLastnamemandatory() { return lastnamemandatory; }
        public String getLater() { return later; }
        public String getLess() { return less; }
        public String getLetmerecommentapp() { return letmerecommentapp; }
        public String getLogin() { return login; }
        public String getLogout() { return logout; }
        public String getMobilenumbermandatory() { return mobilenumbermandatory; }
        public String getMore() { return more; }
        public String getMovetowishlist() { return movetowishlist; }
        public String getMyaddresses() { return myaddresses; }
        /**
         * getMyorders, like every getter here, can be called any number of times and returns the
         * same reference until a writer replaces the field.
         */
        public String getMyorders() { return myorders; }
        public String getNamemadatory() { return namemadatory; }
        public String getNo() { return no; }
        public String getNoaddressfound() { return noaddressfound; }
        public String getNodataavailable() { return nodataavailable; }
        public String getNodatafound() { return nodatafound; }
        public String getNonotificationyet() { return nonotificationyet; }
        public String getNoorderstodisplay() { return noorderstodisplay; }
        public String getNoproductinwishlist() { return noproductinwishlist; }
        public String getNosearchresult() { return nosearchresult; }
        public String getNotabletocommunicatewithserver() { return notabletocommunicatewithserver; }
        public String getNumberofsellernotavailble() { return numberofsellernotavailble; }
        public String getOff() { return off; }
        public String getOk() { return ok; }
        public String getOrderconfirm() { return orderconfirm; }
        public String getOrderonly() { return orderonly; }
        public String getOtpalert() { return otpalert; }
        public String getOtpvalue() { return otpvalue; }
        public String getOutofstock() { return outofstock; }
        public String getPakagecondition() { return pakagecondition; }
        public String getPasswordnotmatch() { return passwordnotmatch; }
        public String getPaymentmethodnotavailable() { return paymentmethodnotavailable; }
        public String getPaymenttype() { return paymenttype; }
        public String getPending() { return pending; }
        public String getPickup() { return pickup; }
        public String getPickupaddress() { return pickupaddress; }
        public String getPickupcodavailable() { return pickupcodavailable; }
        public String getPickupcodnotavailable() { return pickupcodnotavailable; }
        public String getPickupfrom() { return pickupfrom; }
        public String getPickupvailable() { return pickupvailable; }
        public String getPlaceorder() { return placeorder; }
        public String getPleaseentermessage() { return pleaseentermessage; }
        public String getPleaseenterotp() { return pleaseenterotp; }
        public String getPleaseenterpassword() { return pleaseenterpassword; }
        public String getPleaseentertitle() { return pleaseentertitle; }
        public String getPleasegiverating() { return pleasegiverating; }
        public String getPleasetryagain() { return pleasetryagain; }
        public String getPrice() { return price; }
        public String getPricevalue() { return pricevalue; }
        public String getProceedtopay() { return proceedtopay; }
        public String getProduct() { return product; }
        public String getProductdescription() { return productdescription; }
        public String getProductname() { return productname; }
        public String getProducts() { return products; }
        public String getProfile() { return profile; }
        public String getQty() { return qty; }
        public String getQtyvalue() { return qtyvalue; }
        public String getRateapp() { return rateapp; }
        public String getRatenow() { return ratenow; }
        public String getRatingsonly() { return ratingsonly; }
        public String getReason() { return reason; }
        public String getRemove() { return remove; }
        public String getRemovefromwishlist() { return removefromwishlist; }
        public String getRemoveormovetowishlist() { return removeormovetowishlist; }
        public String getRemovethisaddress() { return removethisaddress; }
        public String getReorder() { return reorder; }
        public String getRequestforprice() { return requestforprice; }
        public String getResaleid() { return resaleid; }
        public String getResendverificationcode() { return resendverificationcode; }
        public String getReset() { return reset; }
        public String getResolutiontype() { return resolutiontype; }
        public String getReturncancel() { return returncancel; }
        public String getReturnlable() { return returnlable; }
        public String getReturnpolicy() { return returnpolicy; }
        public String getReturns() { return returns; }
        public String getRevieworder() { return revieworder; }
        public String getReviewsonly() { return reviewsonly; }
        public String getSalesrepresentative() { return salesrepresentative; }
        public String getSaveaddress() { return saveaddress; }
        public String getSavedaddress() { return savedaddress; }
        public String getSavedaddresses() { return savedaddresses; }
        public String getSearchproduct() { return searchproduct; }
        public String getSearchproducts() { return searchproducts; }
        /**
         * There is no lookup by key, so a value cannot be read by a name chosen at run time;
         * callers must call the specific getter such as getSelectcity.
         */
        public String getSelectcity() { return selectcity; }
        public String getSelectpaymentmethod() { return selectpaymentmethod; }
        public String getSelectproductoption() { return selectproductoption; }
        public String getSendmessage() { return sendmessage; }
        public String getSendotpon() { return sendotpon; }
        public String getSentverificationcodeon() { return sentverificationcodeon; }
        public String getSentverificationcodeonemailid() { return sentverificationcodeonemailid; }
        public String getSetasdefault() { return setasdefault; }
        public String getSettings() { return settings; }
        public String getShareapp() { return shareapp; }
        public String getSharevia() { return sharevia; }
        public String getShippinghandling() { return shippinghandling; }
        public String getShippingmethods() { return shippingmethods; }
        public String getShippingtype() { return shippingtype; }
        public String getSolved() { return solved; }
        public String getSorryproductoutofstock() { return sorryproductoutofstock; }
        public String getSort() { return sort; }
        public String getSortby() { return sortby; }
        public String getSpecialprice() { return specialprice; }
        public String getState() { return state; }
        public String getStateoptional() { return stateoptional; }
        public String getStatuonly() { return statuonly; }
        public String getStrcouponvalue() { return strcouponvalue; }
        public String getStrmaximumorder() { return strmaximumorder; }
        public String getStrminimumordervalue() { return strminimumordervalue; }
        public String getStroff() { return stroff; }
        public String getStrtotal() { return strtotal; }
        public String getStryourorder() { return stryourorder; }
        public String getSubmit() { return submit; }
        public String getSubmitcapital() { return submitcapital; }
        public String getSubtotal() { return subtotal; }
        public String getTax() { return tax; }
        public String getThankyou() { return thankyou; }
        public String getThankyoufororder() { return thankyoufororder; }
        public String getTitle() { return title; }
        public String getTogetnearestdistance() { return togetnearestdistance; }
        public String getTotal() { return total; }
        public String getTrack() { return track; }
        public String getTracking() { return tracking; }
        public String getTrackingdetailsnotavailable() { return trackingdetailsnotavailable; }
        public String getTransactionabort() { return transactionabort; }
        public String getTransactioncancelled() { return transactioncancelled; }
        public String getUnabletoplaceorder() { return unabletoplaceorder; }
        public String getUpdate() { return update; }
        public String getUpdateqty() { return updateqty; }
        public String getValidmobilenumber() { return validmobilenumber; }
        public String getVerificationcode() { return verificationcode; }
        public String getViewall() { return viewall; }
        public String getViewprice() { return viewprice; }
        public String getViewresalecertificate() { return viewresalecertificate; }
        public String getViewtrackingdetails() { return viewtrackingdetails; }
        public String getWanttocancelreturn() { return wanttocancelreturn; }
        public String getWanttoclearcartwishlistdata() { return wanttoclearcartwishlistdata; }
        public String getWanttologout() { return wanttologout; }
        public String getWanttoreorder() { return wanttoreorder; }
        public String getWishlist() { return wishlist; }
        public String getWriteamessage() { return writeamessage; }
        public String getYes() { return yes; }
        public String getYoucannotpurchaseproduct() { return youcannotpurchaseproduct; }
        public String getYouliketoresetfilters() { return youliketoresetfilters; }
        /**
         * Like every getter here, getZipcode returns null only if a writer stored null into the
         * field after construction; otherwise it returns the empty default or the stored text.
         */
        public String getZipcode() { return zipcode; }
    }
}
