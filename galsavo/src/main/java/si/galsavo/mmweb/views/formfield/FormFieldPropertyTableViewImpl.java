/*
 * Lazy table view for form field properties; all behaviour comes from LazyViewImpl, and the
 * presenter passes the entity class, "idFormFieldProperty" and the page size through initView.
 */
package si.galsavo.mmweb.views.formfield;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VFormFieldProperty;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class FormFieldPropertyTableViewImpl extends LazyViewImpl<VFormFieldProperty> implements FormFieldPropertyTableView {

	public FormFieldPropertyTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}
