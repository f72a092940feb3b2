// Stand-in for the social provider's sign-in (its SDK is not rebuilt here): answers with the provider account of this device.
package social;

public class SocialSignIn {

    /* The provider's answer: first name, last name, email, provider and the provider's id of the account. */
    public static String[] signIn() {
        return new String[]{"Sam", "Lee", "sam.lee@social.example", "google", "104729"};
    }
}
