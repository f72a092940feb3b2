// Local stand-in of the shop backend: the checkout endpoints (registered by ShopServer).
package shop;

class CheckoutRoutes {

    CheckoutRoutes(ShopServer s) {
    }
}
