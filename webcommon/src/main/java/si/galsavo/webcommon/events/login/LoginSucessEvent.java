/*
 * No fields or methods; posting an instance is the only signal.
 */
package si.galsavo.webcommon.events.login;

public class LoginSucessEvent {

}
