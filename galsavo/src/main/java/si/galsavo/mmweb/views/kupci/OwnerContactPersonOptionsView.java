/*
 * Declares the window operations OwnerContactPersonOptionsPresenter calls: closing itself and
 * opening either the KontOsbLastnik form or the Kupci form.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.KontOsbLastnik;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerContactPersonOptionsView extends BaseView {

	public void closeView();
	
	public void showOwnerContactPersonFormView(KontOsbLastnik kontOsbLastnik);
	public void showOwnerFormView(Kupci kupci);
}
