/*
 * Lists what the presenter can ask of the contract extension rule form. It calls init once with
 * the rule and a map of lookup lists, then uses per-field setters for visibility, enabled state,
 * value and list contents, plus messages and closing. Value setters take each field's own type:
 * String codes, Long ids, BigDecimal amounts and Boolean for transfer discounts. The presenter
 * passes null to clear a field.
 */
package si.galsavo.mmweb.views.contract;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ContractExtensionRule;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.views.base.BaseView;

public interface ContractExtensionRuleFormView extends BaseView {

	/**
	 * The map's keys are property IDs (nnlocationId, action, discountPurpose1, oldSampleTimekat
	 * and others), and each maps to the list of choices for that field.
	 */
	void init(ContractExtensionRule contractExtensionRule, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * The presenter uses this for CheckException messages when a save is rejected; the form stays
	 * open.
	 */
	void showWarning(String msg);
	
	void showError(String msg);
	
	void showNotification(String msg);
	
	void closeView();
	
	/**
	 * Action is the only field the presenter marks as required.
	 */
	void setActionFieldInputRequired();
	
	void setNnlocationIdFieldVisible(boolean visible);
	void setOldSampleServiceCodeFieldVisible(boolean visible);
	void setNewSampleServiceCodeFieldVisible(boolean visible);
	
	void setNnlocationIdFieldEnabled(boolean enabled);
	void setOldSampleServiceCodeFieldEnabled(boolean enabled);
	void setNewSampleServiceCodeFieldEnabled(boolean enabled);
	void setIdPrivezFieldEnabled(boolean enabled);
	void setOldSampleTimekatFieldEnabled(boolean enabled);
	void setNewSampleTimekatFieldEnabled(boolean enabled);
	void setAutoCreateMethodFieldEnabled(boolean enabled);
	void setDiscountFieldEnabled(boolean enabled);
	void setDiscountPurposeFieldEnabled(boolean enabled);
	void setDiscount1FieldEnabled(boolean enabled);
	void setDiscountPurpose1FieldEnabled(boolean enabled);
	void setDiscount2FieldEnabled(boolean enabled);
	void setDiscountPurpose2FieldEnabled(boolean enabled);
	void setTransferDiscountsFieldEnabled(boolean enabled);
	void setPriceCalculationFieldEnabled(boolean enabled);
	void setPriceChangeValueFieldEnabled(boolean enabled);
	void setPriceChangeTypeFieldEnabled(boolean enabled);
	
	/**
	 * Clearing a service code here does not reset its timekat; the presenter clears that and
	 * replaces its list separately.
	 */
	void setOldSampleServiceCodeFieldValue(String value);
	void setNewSampleServiceCodeFieldValue(String value);
	void setIdPrivezFieldValue(Long value);
	void setOldSampleTimekatFieldValue(String value);
	void setNewSampleTimekatFieldValue(String value);
	void setAutoCreateMethodFieldValue(String value);
	void setDiscountFieldValue(BigDecimal value);
	void setDiscountPurposeFieldValue(Long value);
	void setDiscount1FieldValue(BigDecimal value);
	void setDiscountPurpose1FieldValue(Long value);
	void setDiscount2FieldValue(BigDecimal value);
	void setDiscountPurpose2FieldValue(Long value);
	/**
	 * Takes a Boolean, while the rule holds transfer discounts as an English yes/no string that
	 * the presenter reads with getBoolFromEngStr.
	 */
	void setTransferDiscountsFieldValue(Boolean value);
	void setPriceCalculationFieldValue(String value);
	void setPriceChangeValueFieldValue(BigDecimal value);
	void setPriceChangeTypeFieldValue(String value);
	
	/**
	 * After a location change the presenter passes the same list instance to both the old and the
	 * new service code setters.
	 */
	void setOldSampleServiceCodeDataSource(List<MNnstomar> dataSource);
	void setNewSampleServiceCodeDataSource(List<MNnstomar> dataSource);
	/**
	 * Called after a location change, with berths fetched for the rule's new location.
	 */
	void setIdPrivezDataSource(List<Nnprivez> dataSource);
	void setOldSampleTimekatDataSource(List<MNnkateg> dataSource);
	void setNewSampleTimekatDataSource(List<MNnkateg> dataSource);
}
