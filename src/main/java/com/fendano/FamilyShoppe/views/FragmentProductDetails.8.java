package com.fendano.FamilyShoppe.views;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderData;
import com.fendano.FamilyShoppe.comman.services.webservice.AddWishlistService;
import com.fendano.FamilyShoppe.comman.services.webservice.DeleteWishlistService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.AttributeSelectionManagerTemp;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ProductVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.fendano.FamilyShoppe.vos.StoreProduct;
import java.util.ArrayList;

public class FragmentProductDetails extends NonCartFragment implements ViewPager.OnPageChangeListener, AttributeSelectionManagerTemp.OnAttributeChangeListener, View.OnClickListener {
    ArrayList<ProductVO> productList;
    public String mStringCurrency = "";
    public MainActivity mainActivity;
    public ImageView mImageViewFavorite, mImageViewFavoriteCall;
    public ServerResponseVO serverResponseVOWishlist, mServerResponseVODelete;
    private GetLanguageData.GetLanguage mGetLanguage;
    public CommonHelper mCommonHelper;
    public PostParseGet mPostParseGet;
    public GetLoginData mGetLoginData;
    public ProductDetailVO mProductDetailVO;
    boolean isFavorite = false;
    public String mStringSupplierId = "";
    public String mStringProductId = "";

    // Removes the product from the wishlist when it is already a favourite, otherwise adds it
    public void resetFavorite() {

        Utility.debugger("Android mStringSku..." + mProductDetailVO.getSku());
        if (isFavorite) {

            final Bundle args = new Bundle();
            args.putString(getString(R.string.app_name), mProductDetailVO.getProductId());

            getLoaderManager().restartLoader(0, args, new android.support.v4.app.LoaderManager.LoaderCallbacks<TaskExecutor>() {

                @Override
                public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                    DeleteWishlistExecutor mExecutor = new DeleteWishlistExecutor(mainActivity, args);
                    return new LoaderTask(mainActivity, mExecutor);
                }

                @Override
                public void onLoaderReset(Loader<TaskExecutor> arg0) {
                }

                @Override
                public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor mExecutor) {
                    if (isAdded()) {
                        getLoaderManager().destroyLoader(0);
                        if (mPostParseGet.isNetError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        } else if (mPostParseGet.isOtherError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        } else if (mServerResponseVODelete != null && mServerResponseVODelete.getStatus() != null) {
                            if (mServerResponseVODelete.getStatus().equalsIgnoreCase("1")) {

                                DBService dbService = new DBService();
                                ProductVO productvo = new ProductVO();
                                productvo.setSku(mProductDetailVO.getSku());
                                productvo.setProduct_id(mProductDetailVO.getProductId());
                                productvo.setProductdetailtype(mProductDetailVO.getProductdetailtype());
                                productvo.setIsAvailable(false);
                                new StoreProduct().setInOrderList(false);
                                dbService.deleteSingleItem(mainActivity, new GetOrderData.ProductList(productvo));

                                mImageViewFavorite.setImageResource(R.drawable.ic_wishilist_blue);
                                mImageViewFavoriteCall.setImageResource(R.drawable.ic_wishilist_blue);
                                mainActivity.updateWishListCountNavigation();
                                Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);

                            } else {
                                Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);
                            }
                        } else if (mServerResponseVODelete != null) {
                            Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);
                        }
                    }
                }
            });
        } else {
            final ProductVO productvo2 = new ProductVO();
            productvo2.setSku(mProductDetailVO.getSku());
            productvo2.setName(mProductDetailVO.getProduct_name());
            productvo2.setImage(mProductDetailVO.getSmallImageUrl());
            productvo2.setSupplier_id(mStringSupplierId);
            productvo2.setProduct_id(mStringProductId);
            productvo2.setProductdetailtype(mProductDetailVO.getProductdetailtype());
            productvo2.setIsAvailable(true);
            new StoreProduct().setInOrderList(true);
            productList.clear();
            productList.add(productvo2);
            getLoaderManager().restartLoader(0, null, new android.support.v4.app.LoaderManager.LoaderCallbacks<TaskExecutor>() {

                @Override
                public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                    AddWishlistData mExecutor = new AddWishlistData(mainActivity, null);
                    return new LoaderTask(mainActivity, mExecutor);
                }

                @Override
                public void onLoaderReset(Loader<TaskExecutor> arg0) {
                }

                @Override
                public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor mExecutor) {
                    if (isAdded()) {
                        getLoaderManager().destroyLoader(0);
                        if (mPostParseGet.isNetError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        } else if (mPostParseGet.isOtherError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        } else if (serverResponseVOWishlist != null && serverResponseVOWishlist.getStatus() != null) {
                            if (serverResponseVOWishlist.getStatus().equalsIgnoreCase("1")) {
                                mCommonHelper.logAddedToWishlistEvent(mainActivity, mProductDetailVO.getSku(), "Product", mStringCurrency, mProductDetailVO.getEachPrice());
                                DBService dbService = new DBService();
                                dbService.insertSingleOrderItem(mainActivity, productvo2, mGetLoginData.getData().getUser().getQes_app_user_id());
                                mImageViewFavorite.setImageResource(R.drawable.ic_wish_list_red);
                                mImageViewFavoriteCall.setImageResource(R.drawable.ic_wish_list_red);
                                mainActivity.updateWishListCountNavigation();
                                Snackbar.with(mainActivity).text(serverResponseVOWishlist.getMsg()).show(mainActivity);

                            } else {
                                Snackbar.with(mainActivity).text(serverResponseVOWishlist.getMsg()).show(mainActivity);
                            }
                        }
                    }
                }
            });
        }
        isFavorite = !(isFavorite);
    }

    public void resetFavoriteWishlistCall() {
        if (isFavorite) {
            final Bundle arg = new Bundle();
            arg.putString(getString(R.string.app_name), mProductDetailVO.getProductId());

            getLoaderManager().restartLoader(0, arg, new android.support.v4.app.LoaderManager.LoaderCallbacks<TaskExecutor>() {

                @Override
                public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                    DeleteWishlistExecutor mExecutor = new DeleteWishlistExecutor(mainActivity, arg);
                    return new LoaderTask(mainActivity, mExecutor);
                }

                @Override
                public void onLoaderReset(Loader<TaskExecutor> arg0) {
                }

                @Override
                public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor mExecutor) {
                    if (isAdded()) {
                        getLoaderManager().destroyLoader(0);
                        if (mPostParseGet.isNetError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        } else if (mPostParseGet.isOtherError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        } else if (mServerResponseVODelete != null && mServerResponseVODelete.getStatus() != null) {
                            if (mServerResponseVODelete.getStatus().equalsIgnoreCase("1")) {
                                DBService dbService = new DBService();
                                ProductVO productvo = new ProductVO();
                                productvo.setSku(mProductDetailVO.getSku());
                                productvo.setProduct_id(mProductDetailVO.getProductId());
                                productvo.setProductdetailtype(mProductDetailVO.getProductdetailtype());
                                productvo.setIsAvailable(false);
                                new StoreProduct().setInOrderList(false);
                                dbService.deleteSingleItem(mainActivity, new GetOrderData.ProductList(productvo));
                                mImageViewFavorite.setImageResource(R.drawable.ic_wishilist_blue);
                                mImageViewFavoriteCall.setImageResource(R.drawable.ic_wishilist_blue);
                                mainActivity.updateWishListCountNavigation();
                                Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);
                            } else {
                                Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);
                            }
                        } else if (mServerResponseVODelete != null) {
                            Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);
                        }
                    }
                }
            });
        } else {
            final ProductVO productvo2 = new ProductVO();
            productvo2.setSku(mProductDetailVO.getSku());
            productvo2.setName(mProductDetailVO.getProduct_name());
            productvo2.setImage(mProductDetailVO.getSmallImageUrl());
            productvo2.setSupplier_id(mStringSupplierId);
            productvo2.setProduct_id(mStringProductId);
            productvo2.setProductdetailtype(mProductDetailVO.getProductdetailtype());
            productvo2.setIsAvailable(true);
            new StoreProduct().setInOrderList(true);
            productList.clear();
            productList.add(productvo2);
            getLoaderManager().restartLoader(0, null, new android.support.v4.app.LoaderManager.LoaderCallbacks<TaskExecutor>() {

                @Override
                public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                    AddWishlistData mExecutor = new AddWishlistData(mainActivity, null);
                    return new LoaderTask(mainActivity, mExecutor);
                }

                @Override
                public void onLoaderReset(Loader<TaskExecutor> arg0) {
                }

                @Override
                public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor mExecutor) {
                    if (isAdded()) {
                        getLoaderManager().destroyLoader(0);
                        if (mPostParseGet.isNetError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        } else if (mPostParseGet.isOtherError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        } else if (serverResponseVOWishlist != null && serverResponseVOWishlist.getStatus() != null) {
                            if (serverResponseVOWishlist.getStatus().equalsIgnoreCase("1")) {
                                mCommonHelper.logAddedToWishlistEvent(mainActivity, mProductDetailVO.getSku(), "Product", mStringCurrency, mProductDetailVO.getEachPrice());
                                DBService dbService = new DBService();
                                dbService.insertSingleOrderItem(mainActivity, productvo2, mGetLoginData.getData().getUser().getQes_app_user_id());

                                mImageViewFavorite.setImageResource(R.drawable.ic_wish_list_red);
                                mImageViewFavoriteCall.setImageResource(R.drawable.ic_wish_list_red);
                                mainActivity.updateWishListCountNavigation();
                                Snackbar.with(mainActivity).text(serverResponseVOWishlist.getMsg()).show(mainActivity);

                            } else {
                                Snackbar.with(mainActivity).text(serverResponseVOWishlist.getMsg()).show(mainActivity);
                            }
                        }
                    }

                }
            });
        }
        isFavorite = !(isFavorite);
    }

    public class AddWishlistData extends TaskExecutor {
        protected AddWishlistData(Context context, Bundle data) {
            super(context, data);
        }

        @Override
        protected Object executeTask() {

            AddWishlistService mAddWishlistService = new AddWishlistService();
            serverResponseVOWishlist = mAddWishlistService.addWishlist(mainActivity, productList, mGetLoginData.getData().getUser().getApp_user_email(), mGetLoginData.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID);

            return null;
        }
    }

    public class DeleteWishlistExecutor extends TaskExecutor {

        String productId;

        protected DeleteWishlistExecutor(Context context, Bundle data) {
            super(context, data);
            productId = data.getString(FragmentProductDetails.this.getString(R.string.app_name));
        }

        @Override
        protected Object executeTask() {
            try {
                DeleteWishlistService mDeleteWishlistService = new DeleteWishlistService();
                mServerResponseVODelete = mDeleteWishlistService.deleteWishlist(mainActivity, (AllURL.NEW_CRM1_URL + Tags.DeleteWishlistWebservice), mGetLoginData.getData().getUser().getApp_user_email(), mGetLoginData.getData().getUser().getQes_app_user_id(), productId);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
