/*
 * Lazy table view for FormFieldPropertyType that adds no behaviour to its generic base.
 */
package si.galsavo.mmweb.views.formfield;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.FormFieldPropertyType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class FormFieldPropertyTypeTableViewImpl extends LazyViewImpl<FormFieldPropertyType> implements FormFieldPropertyTypeTableView {

	public FormFieldPropertyTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}
