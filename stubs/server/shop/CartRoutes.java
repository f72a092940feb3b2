// Local stand-in of the shop backend: the cart endpoints (registered by ShopServer).
package shop;

class CartRoutes {

    CartRoutes(ShopServer s) {
    }
}
