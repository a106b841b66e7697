/*
 * Contract for the berth selection window: embedding the picking panel, closing the window and
 * showing warnings.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.List;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthSelectionView extends BaseView {
	
	BerthSelectionMainPresenter addBerthSelectionMainPresenter(ProxyData proxyData, List<Long> selectedIdPrivezList, Nnprivez nnprivezFilterData, VRezervac rezervacFilterData);
	
	void closeView();
	
	void showWarning(String string);
	
}
