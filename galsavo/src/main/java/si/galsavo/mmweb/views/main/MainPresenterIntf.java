/*
 * Contract for main-screen presenters. The default methods report that a presenter is not the
 * simple one and ignore signature requests.
 */
package si.galsavo.mmweb.views.main;

import si.galsavo.mm.entities.LongOperation;

public interface MainPresenterIntf {

	void updateLongOperationsMenuForOperation(LongOperation longOperation);

	void refreshAndAddUserShortcuts(boolean refreshLongOperationsMenu);

	default boolean isSimpleMainPresenter() {
		return false;
	}

	default void showSignatureFormView(Long idPogodbe) {
		//no actions by default
	}
}
