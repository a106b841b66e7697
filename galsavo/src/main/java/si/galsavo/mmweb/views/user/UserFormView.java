/*
 * Declares what the user form presenter needs from its UI: binding a Nuser with option lists keyed
 * by field id, messages and closing, captions, required flags, enabling and showing fields by
 * string id, replacing the location and area lists, and opening related child views.
 */
package si.galsavo.mmweb.views.user;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.Nuserdep;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mm.entities.WebPageTemplate;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mmweb.views.base.BaseView;

public interface UserFormView extends BaseView {

	/**
	 * The presenter calls this once, before any caption, required, enabled or visibility call; map
	 * keys match field ids such as currentNnlocationId or dateFormat.
	 */
	public void init(Nuser nuser, Map<String, ListDataSource<?>> dataSourceMap);
	
	public void showWarning(String message);
	
	public void showError(String message);
	
	public void showNotification(String message);
	
	public void closeView();
	
	
	public void setUserSignatureButtonCaption(String caption);
	
	public void setEmailSignatureButtonCaption(String caption);
	
	
	public void setNuserFieldInputRequired();
	
	public void setUserFieldInputRequired();
	
	public void setPlainPasswordFieldInputRequired();
	
	public void setCurrentNnlocationIdFieldInputRequired();
	
	
	/**
	 * fieldId is the same id used elsewhere in the form, e.g. "nuser" or "electronicDevice".
	 */
	public void setFieldEnabledById(String fieldId, boolean enabled);
	
	public void setFieldVisibleById(String fieldId, boolean visible);
	
	public void setNotSentEmailsLogFieldVisible(boolean visible);
	
	public void setAktFieldVisible(boolean visible);
	
	public void setUserLocationsButtonVisible(boolean visible);
	
	public void setUserAreasButtonVisible(boolean visible);
	
	public void setUserSignatureButtonVisible(boolean visible);
	
	public void setEmailSignatureButtonVisible(boolean visible);
	
	public void setSubusersButtonVisible(boolean visible);
	
	/**
	 * The presenter calls this after all visibility calls.
	 */
	public void rearrangeFieldsBasedOnVisibility();
	
	
	/**
	 * The presenter passes null to clear the field.
	 */
	public void setElectronicDeviceFieldValue(String value);
	
	public void updateCurrentNnlocationIdFieldData(List<Nnlocation> locations);
	
	public void updateAreaCodeFieldData(List<Nnobjekt> areas);
	
	
	public void showUserLocationView(Nuser nuser);
	
	public void showUserAreaView(Nuser nuser);
	
	public void showSignatureFormView(CommonParam commonParam);
	
	public void showFileShowView(FileByteData fileData);
	
	/**
	 * The presenter passes a null department and a filter holding a login name and the active
	 * flag.
	 */
	public void showUserDepartmentView(Nuserdep userDepartment, VNuser userFilterData);
	
	public void showWebPageTemplateFormView(WebPageTemplate webTemplate);
	
	public void showSubuserManagerView(Nuser nuser, VNuser userFilterData);
}
