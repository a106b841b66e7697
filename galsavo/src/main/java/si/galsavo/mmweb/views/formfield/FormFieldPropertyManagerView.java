/*
 * Adds to the search view the insert, edit and property-type buttons with their enable switches,
 * closing, and opening the form and type manager views.
 */
package si.galsavo.mmweb.views.formfield;

import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.FormFieldPropertyType;

public interface FormFieldPropertyManagerView extends FormFieldPropertySearchView{
	
	void initView();
	
	void closeView();
	
	void setInsertFormFieldPropertyButtonEnabled(boolean enabled);

	void setEditFormFieldPropertyButtonEnabled(boolean enabled);

	void showFormFieldPropertyFormView(FormFieldProperty formFieldProperty);

	void showFormFieldPropertyTypeManagerView(FormFieldPropertyType formFieldPropertyType);

}
