/*
 * Search view operations plus the buttons and the form opening used by the manager presenter.
 * initView must run before the button enable setters.
 */
package si.galsavo.mmweb.views.service.template;

import si.galsavo.mm.entities.ServiceTemplateDiscount;

public interface ServiceTemplateDiscountManagerView extends ServiceTemplateDiscountSearchView {
	
	void initView();
	
	void closeView();
	
	void setInsertServiceTemplateDiscountButtonEnabled(boolean enabled);

	void setEditServiceTemplateDiscountButtonEnabled(boolean enabled);
	
	void showServiceTemplateDiscountFormView(ServiceTemplateDiscount serviceTemplateDiscount);

}
