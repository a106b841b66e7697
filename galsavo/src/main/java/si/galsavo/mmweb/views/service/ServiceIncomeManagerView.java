/*
 * Contract that the manager presenter drives: it builds the layout from the filter bean, toggles
 * the refresh button and the potential sum field, writes the income label and three sums, and
 * opens the vessel owner and berth income views.
 */
package si.galsavo.mmweb.views.service;

import java.math.BigDecimal;

import si.galsavo.mm.entities.MStorBerthIncome;
import si.galsavo.mm.entities.VStoritveIncome;

public interface ServiceIncomeManagerView extends ServiceIncomeSearchView {

	/**
	 * Must run before any setter below, because the fields and the button are created here.
	 */
	void initView(VStoritveIncome storitveIncome);
	
	void closeView();
	
	void showNotification(String notification);
	
	void setRefreshBerthIncomeButtonVisible(boolean visible);
	
	void setPotentialBerthIncomeSumFieldVisible(boolean visible);
	
	void setIncomeLabelValue(String value);
	
	void setContractIncomeSumValue(BigDecimal value);
	
	void setTransitIncomeSumValue(BigDecimal value);
	
	void setPotentialBerthIncomeSumValue(BigDecimal value);
	
	void showVesselOwnerInfoView(Long idPlovila);
	
	/**
	 * Opens the berth income manager pre-filtered by the given bean.
	 */
	void showServiceBerthIncomeManagerView(MStorBerthIncome serviceBerthIncomeFilterData);
	
}
