/*
 * Drives the Nnpopust insert/edit window. isNewEntry decides insert versus edit. For a new entry
 * the discount service fills in defaults. The view is then built with three option lists, and
 * "storitev", "tip" and "popust" are marked required. "storitev" offers MNnstomar entries whose
 * "akt" is YES, ordered by "opis"; "tip" comes from Nnpopust.NnpopustType for the marina proxy;
 * "namenpopust" offers Nnamenpopust rows for the window's location. On confirm it saves through
 * the discount service, then notifies, closes and posts a write event; a CheckException skips
 * those three and shows a warning.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nnamenpopust;
import si.galsavo.mm.entities.Nnpopust;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DiscountEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class DiscountFormPresenter extends BasePresenter {

	private DiscountFormView view;
	private Nnpopust nnpopust;
	private boolean insertOperation;

	public DiscountFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			DiscountFormView view, Nnpopust nnpopust) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnpopust = nnpopust;
		this.insertOperation = nnpopust.isNewEntry();
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		// Defaults are set before view.init, so the form is bound to a bean that already carries
		// them.
		view.init(nnpopust, getDataSourceMap());
		setRequiredFields();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("DISCOUNT_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		getEjbProxy().getServiceDiscount().setDefaultNnpopustValues(getMarinaProxy(), nnpopust);
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("storitev", new ListDataSource<>(getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(MNnstomar.class, "akt", YesNoKey.YES.engVal(), "opis"), MNnstomar.class));
		dataSourceMap.put("tip", new ListDataSource<>(Nnpopust.NnpopustType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("namenpopust", new ListDataSource<>(getDiscountPurposes(), Nnamenpopust.class));
		return dataSourceMap;
	}
	
	private List<Nnamenpopust> getDiscountPurposes() {
		Nnamenpopust namenPopustFilterData = new Nnamenpopust();
		// Only the location id is set on this filter, so the purposes offered depend on the
		// window's location alone.
		namenPopustFilterData.setNnlocationId(getProxy().getLocationId());
		return getEjbProxy().getServiceDiscount().getNnamenPopustFilterResultList(
				getMarinaProxy(), -1, -1, namenPopustFilterData, null);
	}

	private void setRequiredFields() {
		view.setFieldInputRequiredById("storitev");
		view.setFieldInputRequiredById("tip");
		view.setFieldInputRequiredById("popust");
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		try {
			checkAndInsertOrUpdateNnpopust();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void checkAndInsertOrUpdateNnpopust() throws CheckException {
		if(insertOperation) {
			nnpopust.setIdPopust(null);
		}
		getEjbProxy().getServiceDiscount().checkAndInsertOrUpdateNnpopust(getMarinaProxy(), nnpopust);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Unlike the device form, this event carries only the saved entity and no insert flag.
		getGlobalEventBus().post(new DiscountEvents.DiscountWriteToDBSuccessEvent().setEntity(nnpopust));
	}
	
}
