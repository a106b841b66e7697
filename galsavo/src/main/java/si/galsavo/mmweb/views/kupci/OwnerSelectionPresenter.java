/*
 * Keeps an editable list of owners and shows it in a table. OwnerSelectionPresenter starts from
 * the list it is given, or from a filtered query when that list is null. A column delete button
 * removes an owner from the list. A left click in the extended manager view adds the clicked owner
 * and closes that view. Every change rewrites the whole table from ownerList. Confirm closes the
 * view and posts the ids, in list order, on the global bus. The list passed in is used and changed
 * in place.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class OwnerSelectionPresenter extends BasePresenter {
	
	private OwnerSelectionView view;
	
	private VKupci kupciFilterData;
	private List<VKupci> ownerList;
	
	public OwnerSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			OwnerSelectionView view, VKupci kupciFilterData, List<VKupci> ownerList) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupciFilterData = kupciFilterData;
		// A null list makes the presenter load the owners matching kupciFilterData.
		this.ownerList = ownerList != null ? ownerList : 
			getEjbProxy().getKupci().getVKupciFilterResultList(getMarinaProxy(), -1, -1, kupciFilterData, null);
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OWNER_SELECTION"));
		view.init(getTablePropertySetId());
		// Column hiding and the first table fill run as part of construction, right after the view
		// is initialised.
		doAfterViewShow();
	}
	
	private String getTablePropertySetId() {
		// The same property set id is returned every time.
		return "default";
	}
	
	private void doAfterViewShow() {
		// When the filter's nnactivity value is not blank, the email and telex columns are hidden.
		if(!StringUtils.isBlank(kupciFilterData.getNnactivity())) {
			view.hideTableColumns(Arrays.asList("email", "telex"));
		}
		updateOwnerTable();
	}
	
	private void updateOwnerTable() {
		view.updateOwnerTableData(ownerList);
	}
	
	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		// Matches only beans whose runtime class is VKupci or one of its supertypes.
		if(event.getBean() != null && event.getBean().getClass().isAssignableFrom(VKupci.class)) {
			doActionOnOwnerDeleteClick((VKupci) event.getBean());
		}
	}

	private void doActionOnOwnerDeleteClick(VKupci owner) {
		// List.remove works by equals and removes only the first matching entry.
		ownerList.remove(owner);
		updateOwnerTable();
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// The class check uses the event's target class, and clicks count only while the manager
		// view is open.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKupci.class)) {
			VKupci owner = (VKupci) event.getSelectedBean();
			if(view.isOwnerExtendedManagerViewVisible()) {
				doActionOnSelectedOwnerInManagerView(owner);
			}
		}
	}
	
	private void doActionOnSelectedOwnerInManagerView(VKupci owner) {
		// No duplicate check is made, so picking an owner already listed adds it again and its id
		// is posted twice.
		ownerList.add(owner);
		updateOwnerTable();
		view.closeOwnerExtendedManagerView();
	}

	@Subscribe
	public void handleEvent(OwnerEvents.AddNewOwnerEvent event) {
		// Opens the manager view on an empty filter with returnSelection true; its picks come back
		// here as TableLeftClickEvent.
		view.showOwnerExtendedManagerView(new VKupci(), true);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// The view closes before the id list is posted.
		view.closeView();
		getGlobalEventBus().post(new OwnerEvents.OwnersSelectionSuccessEvent(getIdKupciList()));
	}

	public List<VKupci> getVKupciList() {
		return ownerList;
	}
	
	/**
	 * Builds a new list of ids in ownerList order; an empty owner list gives an empty id list.
	 */
	public List<Long> getIdKupciList() {
		List<Long> idList = new ArrayList<>();
		for(VKupci owner : ownerList) {
			idList.add(owner.getId());
		}
		return idList;
	}

}
