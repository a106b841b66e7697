/*
 * Contract for the card-issuer list window. Call addCardIssuerTable, then addButtons, then
 * setEditCardIssuerButtonEnabled, since each uses what the earlier one creates.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.NncardIssuer;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface CardIssuerManagerView extends BaseView {

	CardIssuerTablePresenter addCardIssuerTable(ProxyData proxy, NncardIssuer nncardIssuerFilterData);

	void addButtons();

	void closeView();
	
	void setEditCardIssuerButtonEnabled(boolean enabled);

	void showCardIssuerFormView(NncardIssuer nncardIssuer);

}
