/*
 * Search view contract extended with insert and edit button control and opening the form view for
 * one type.
 */
package si.galsavo.mmweb.views.formfield;

import si.galsavo.mm.entities.FormFieldPropertyType;

public interface FormFieldPropertyTypeManagerView extends FormFieldPropertyTypeSearchView {

	void initView();
	void closeView();
	
	void setInserFormFieldPropertyTypeButtonEnabled(boolean enabled);
	void setEditFormFieldPropertyTypeButtonEnabled(boolean enabled);
	
	void showFormFieldPropertyTypeFormView(FormFieldPropertyType formFieldPropertyType);

}
