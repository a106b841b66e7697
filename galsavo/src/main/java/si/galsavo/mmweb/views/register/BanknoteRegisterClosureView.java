/*
 * Defines the calls the presenter makes to build the banknote entry window, fill its table and
 * total labels with ready-made strings, and show messages. Components are added one by one after
 * init, and answers to a question come back as bus events tagged with the given sender id.
 */
package si.galsavo.mmweb.views.register;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BanknotesClosure;
import si.galsavo.mm.entities.ZakljucekBlagajne;
import si.galsavo.mmweb.views.base.BaseView;

public interface BanknoteRegisterClosureView extends BaseView{

	/**
	 * The presenter passes null for the map.
	 */
	void init(ZakljucekBlagajne zakljucekData, Map<String, ListDataSource<?>> dominationDataMap);
	
	void showWarning(String warningMsg);
	
	void showError(String errorMsg);
	
	void showNotification(String notificationMsg);
	
	void showQuestion(String senderId, String questionMsg);

	void closeView();
	
	void addBanknoteDetailsTable(int pageLength);
	
	void addTotalRegisterLabel();
	
	void addTotalBanknoteLabel();
	
	void addTotalDifferenceLabel();
	
	void addNavigationButtons();
	
	void setBanknoteDetailTableColumnVisible(String propertyId, boolean visible);
	
	void updateBanknoteDetailsTable(List<BanknotesClosure> banknoteDetails);
	
	void updateTotalRegister(String totalRegister);
	
	void updateTotalBanknote(String totalBanknote);
	
	void updateTotalDifference(String totalDifference);
	
	/**
	 * Opens the column options for the given table property.
	 */
	void showTableColumnOptionsView(String propertyId);
}
