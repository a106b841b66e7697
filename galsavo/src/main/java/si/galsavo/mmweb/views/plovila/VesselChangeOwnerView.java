/*
 * Defines the screen the presenter drives. init takes the data and the option lists keyed by
 * property name. Sections are then built by adding a separator, a layout and an option field with
 * a caption. Defaults go through the Long-code setters, and showOwnerManagerView returns the
 * presenter of the opened owner dialog.
 */
package si.galsavo.mmweb.views.plovila;

import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.utils.data.ChangeVesselOwnerData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;

public interface VesselChangeOwnerView extends BaseView{

	void init(ChangeVesselOwnerData changeVesselOwnerData, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String message);
	void showError(String message);
	void showQuestion(String senderId, String message);
	
	void closeView();

	void addSeparator();
	void addCurrentContractLayout();
	void addCurrentContractOptionField(String subcaption);
	void addContractDateField();
	void addFutureContractLayout();
	void addFutureContractOptionField(String subcaption);
	void addOfferLayout();
	void addOfferOptionField(String subcaption);
	void addWorkOrderLayout();
	void addWorkOrderOptionField(String subcaption);
	void addServiceLayout();
	void addServiceOptionField(String subcaption);
	void addAttachmentLayout();
	void addAttachmentOptionField(String subcaption);

	void setNewOwnerNameFieldValue(String newOwnerName);
	/**
	 * Codes are the getCode values of the option types in ChangeVesselOwnerData.
	 */
	void setCurrentContractOptionCodeFieldValue(Long code);
	void setContractDateFieldValue(LocalDate contractDate);
	void setFutureOptionCodeFieldValue(Long code);
	void setOfferOptionCodeFieldValue(Long code);
	void setWorkOrderOptionCodeFieldValue(Long code);
	void setServiceOptionCodeFieldValue(Long code);
	void setAttachmentOptionCodeFieldValue(Long code);

	String getNewOwnerNameFieldValue();
	
	void setNewOwnerNameFieldEnabled(boolean enabled);
	void setNewOwnerNameFieldInputRequired();

	/**
	 * The returned presenter lets the caller close the owner dialog later; the flag asks that
	 * dialog to close after an owner is inserted.
	 */
	OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert);
	
}
