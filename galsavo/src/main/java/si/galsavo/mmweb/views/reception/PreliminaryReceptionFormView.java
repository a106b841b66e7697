/*
 * The contract the presenter drives: init must run first, then the presenter marks fields as
 * required, toggles buttons and the length component, adds event details, and shows messages or
 * closes the window.
 */
package si.galsavo.mmweb.views.reception;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Prespr;
import si.galsavo.mmweb.views.base.BaseView;

public interface PreliminaryReceptionFormView extends BaseView{

	/**
	 * The map keys are the property IDs of the lookup fields whose option lists they supply.
	 */
	public void init(Prespr prespr, Map<String, ListDataSource<?>> dataSourceMap);

	public void showWarning(String warning);

	public void showError(String error);
	
	public void showNotification(String notification);

	public void closeView();
	
	public void addMarinaEventTitle(String title);
	
	public void addMarinaEventDescription(String description);
	
	public void addMarinaAdditionalInformation(String info);

	public void setBackButtonEnabled(boolean enabled);
	
	public void setCancelButtonVisible(boolean visible);
	
	public void setNtitleFieldInputRequired();
	
	public void setImeFieldInputRequired();
	
	public void setPriimekFieldInputRequired();
	
	public void setPostaFieldInputRequired();
	
	public void setEmailFieldInputRequired();
	
	/**
	 * The flag is passed through to the dual measure component that replaces the dolzina field.
	 */
	public void replaceDolzinaFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	
	public void showUserPasswordFormView();

}
