/*
 * The contract for the register menu screen: it toggles the two closure buttons and opens the
 * closure form with its parameters.
 */
package si.galsavo.mmwebmobile.views.menu;

import si.galsavo.mm.entities.Exchange;
import si.galsavo.mmweb.views.base.BaseView;

public interface RegisterMenuView extends BaseView {

	void setRegisterClosureButtonVisible(boolean visible);

	void setCreditCardsClosureButtonVisible(boolean visible);

	void showRegisterClosureFormView(Exchange registerParamData);
}
