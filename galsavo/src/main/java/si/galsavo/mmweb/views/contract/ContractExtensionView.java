/*
 * Contract for the window that extends contracts. It is initialised with a contract and data
 * sources, shows messages and questions, and refreshes the contract and rule tables from lists. It
 * lets the presenter enable, show or set individual fields and the add and remove buttons for
 * contracts and rules. It also opens the rule manager with a filter bean, and opens the extended
 * contract manager while returning that view's presenter.
 */
package si.galsavo.mmweb.views.contract;

import java.util.Date;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VContractExtensionRule;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mmweb.views.base.BaseView;

public interface ContractExtensionView extends BaseView {
	
	void init(VPogodbe contract, Map<String, ListDataSource<?>> dataSourceMap);
	
	void closeView();
	
	void showNotification(String message);
	
	void showWarning(String message);
	
	void showError(String message);
	
	void showQuestion(String senderId, String message);
	
	void updateContractTable(List<VPogodbe> contracts);
	
	void updateContractExtensionRuleTable(List<VContractExtensionRule> contractExtensionRules);
	
	void setFieldEnabledById(String id, boolean enabled);
	
	void setFieldVisibleById(String id, boolean visible);
	
	void setAddContractsButtonEnabled(boolean enabled);
	
	void setRemoveCurrentContractButtonEnabled(boolean enabled);
	
	void setRemoveAllContractsButtonEnabled(boolean enabled);
	
	void setAddContractExtensionRulesButtonEnabled(boolean enabled);
	
	void setRemoveCurrentContractExtensionRuleButtonEnabled(boolean enabled);
	
	void setRemoveAllContractExtensionRulesButtonEnabled(boolean enabled);
	
	void setDatumKopijaOdFieldValue(Date datumKopijaOd);
	
	void setDatumKoncaDoFieldValue(Date datumKoncaDo);
	
	void setNnlocationIdFieldValue(Long nnlocationId);
	
	void setIdPrivezFieldValue(Long idPrivez);
	
	void setCreateOnlyQuoteFieldValue(Boolean createOnlyQuote);
	
	void setSampleEndDateFromNewContractFieldValue(Boolean sampleEndDateFromNewContract);
	
	void updateIdPrivezField(List<Nnprivez> nnprivezList);
	
	void showContractExtensionRuleManagerView(VContractExtensionRule contractExtensionRuleFilterData);
	
	/**
	 * Unlike showContractExtensionRuleManagerView, this returns the opened view's presenter so the
	 * caller can keep working with it.
	 */
	ContractManagerExtendedPresenter showContractManagerExtendedView(VPogodbe selectedContract);
}
