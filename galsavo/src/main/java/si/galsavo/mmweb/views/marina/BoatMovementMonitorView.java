/*
 * Operations the boat-movement presenter calls on its view: setting up the filter form and tables,
 * filling the today and period tables, and opening the owner and legend views.
 */
package si.galsavo.mmweb.views.marina;

import java.util.List;

import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mmweb.views.base.BaseView;

public interface BoatMovementMonitorView extends BaseView {

	/**
	 * The presenter calls this before either table update.
	 */
	public void init(VDogodki dogodkiFilterData, String dogodkiTablePropertySetId);
	
	public void showWarning(String warning);
	
	public void showNotification(String notification);
	
	public void closeView();
	
	public void updateDogodkiTableWithTodayData(List<VDogodki> dogodkiList);
	
	public void updateDogodkiTableWithBeforeTodayData(List<VDogodki> dogodkiList);
	
	public void showVesselOwnerInfoView(Long idPlovila);
	
	public void showMonitorLegendView();
	
}
