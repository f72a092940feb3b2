// Local stand-in of the shop backend: the order endpoints (registered by ShopServer).
package shop;

class OrderRoutes {

    OrderRoutes(ShopServer s) {
    }
}
