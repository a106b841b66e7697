/*
 * Contract for the vessel move window, which edits a movement data bean and can embed a berth
 * selection panel with its own presenter. It also relays warnings, questions, notifications and
 * requests to open vessel selection or service form views.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.List;

import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.nnprivez.BerthSelectionMainPresenter;

public interface VesselMoveView extends BaseView {

	void init(PlovilaMovementData plovilaMovementData);

	/**
	 * Returns the presenter it creates for the embedded berth panel.
	 */
	BerthSelectionMainPresenter addBerthSelectionMainPresenter(ProxyData proxyData, List<Long> selectedIdPrivezList, Nnprivez nnprivezFilterData, VRezervac rezervacFilterData);

	void closeView();

	void showWarning(String warning);

	void showNotification(String notification);

	void showQuestion(String id, String question);

	void showVesselSelectionView(List<Plovila> plovilaList);

	void showServiceFormView(MStoritve mStoritve);
}
