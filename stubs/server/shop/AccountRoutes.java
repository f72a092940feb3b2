// Local stand-in of the shop backend: the account endpoints (registered by ShopServer).
package shop;

class AccountRoutes {

    AccountRoutes(ShopServer s) {
    }
}
