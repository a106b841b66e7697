/*
 * Table view for duplicate check fields that takes all its behaviour from LazyViewImpl.
 * DuplicateCheckFieldTablePresenter configures it through initView.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.DuplicateCheckField;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class DuplicateCheckFieldTableViewImpl extends LazyViewImpl<DuplicateCheckField> implements DuplicateCheckFieldTableView {
	
	public DuplicateCheckFieldTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
  	}

}
