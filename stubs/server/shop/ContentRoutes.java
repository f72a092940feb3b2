// Local stand-in of the shop backend: the content endpoints (registered by ShopServer).
package shop;

class ContentRoutes {

    ContentRoutes(ShopServer s) {
    }
}
