/*
 * Declares what the acceptance presenter needs from its page: rendering the template with bound
 * data and option lists, messages, initials fields, upload captions, field control by id,
 * collected initials and a redirect.
 */
package si.galsavo.mmweb.views.contract;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.VMVzorciPs;
import si.galsavo.mm.utils.data.ContractQuoteAcceptanceData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ContractQuoteAcceptanceLayoutView extends BaseView {
	
	/**
	 * The two flags come from the template's native component and remove-app-CSS settings.
	 */
	void init(String css, InputStream webPageContent, MPogodbe contract, List<VMVzorciPs> samples,
			ContractQuoteAcceptanceData contractQuoteAcceptanceData, boolean nativeComponent, 
			boolean removeAppCss, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);
	
	void createInitialTextFields(int count);
	
	void redirectToUrl(String url);
	
	void showPageContent(String pageContent);
	
	void hideLayoutById(String id);
	
	void showLayoutById(String id);
	
	void setBoatInsuranceUploadButtonCaption(String caption);
	
	void setBoatLicenseUploadButtonCaption(String caption);
	
	void setFieldEnabledById(String id, boolean enabled);
	
	void setFieldVisibleById(String id, boolean visible);
	
	void setTextFieldConvertedValueByIdForQuote(String id, Object value);
	
	void selectComboBoxValueByIdForQuote(String id, Object value);
	
	void setCheckboxValueByIdForQuote(String id, Boolean value);
	
	/**
	 * The presenter checks these entries and saves the first, trimmed and upper-cased.
	 */
	List<String> getInitials();
	
}
