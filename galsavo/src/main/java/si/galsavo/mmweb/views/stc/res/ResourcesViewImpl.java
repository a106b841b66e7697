/*
 * Builds the resources window, a padded vertical layout holding a resource-type combo and one
 * swappable paged table. The presenter first calls init to create the combo, bound through a form
 * to a placeholder boat resource, then calls addResTable whenever the type changes, which puts the
 * new table where the old one was. Insert and edit requests are routed by the resource's class to
 * search or form views. The window opened by the last search is kept so the presenter can close it
 * after a choice.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.ScBoatResource;
import si.galsavo.mm.entities.ScCustomResource;
import si.galsavo.mm.entities.ScInstructorResource;
import si.galsavo.mm.entities.ScResType;
import si.galsavo.mm.entities.ScResource;
import si.galsavo.mm.entities.ScRoomResource;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.LazyCustomTable;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.StyleGenerator;

public class ResourcesViewImpl extends BaseViewWindowImpl implements ResourcesView {

	private EventBus presenterEventBus;
	private ProxyViewData proxy;
	/**
	 * Placeholder bean behind the type combo; only its scResType field gets a component here.
	 */
	private ScBoatResource res;
	private VerticalLayout content;
	/**
	 * Window of the last owner or vessel search, or null when the last request opened a form or
	 * nothing.
	 */
	private Window currentWindow;
	private Component resTypeCombo;
	private BeanFieldGroup<ScResource> form;

	/**
	 * Null until the first table is added; addResTable uses it as the component to replace.
	 */
	private LazyCustomTable<?> table = null;

	public ResourcesViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		this.presenterEventBus = presenterEventBus;
		this.proxy = proxy;
		res = new ScBoatResource();
		initView();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must exist before getResType is called, since that method reads the combo's
		// value from it.
		form = proxy.getWebUtilityManager().createFormForBean(ScResource.class, res);
		FieldCreator<ScResource> fieldCreator = new FieldCreator<>(ScResource.class, form, dataSourceMap,
				presenterEventBus, res, proxy.getFieldCreatorProxyData());

		// The combo is added before any table, so tables added later sit below it.
		resTypeCombo = fieldCreator.createComponentByPropertyID("scResType", true);
		content.addComponent(resTypeCombo);
	}

	private void initView() {
		content = new VerticalLayout();
		content.setMargin(true);
		content.setSpacing(true);
		StyleGenerator.getInstance().addStyle(content, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		setContent(content);
	}

	@Override
	public <T extends ScResource> ResourcesTablePresenter<T> addResTable(ProxyData proxyData, Class<T> entityClass,
			String defaultSortColumn, ScResType resType) {
		// Each table gets its own bus for its internal events, while its presenter also holds the
		// window's bus for reposting selections.
		EventBus localEventBus = new EventBus();
		ResourcesTableViewImpl<T> tableView = new ResourcesTableViewImpl<>(localEventBus, proxy, entityClass);
		ResourcesTablePresenter<T> tablePresenter = new ResourcesTablePresenter<>(presenterEventBus, localEventBus,
				proxyData, tableView, defaultSortColumn, entityClass, resType);

		// With no type there is no class to instantiate on insert, so the button appears only on
		// typed tables; its caption is built from the translation key and the type name.
		if (resType != null) {
			InsertButton addButton = new InsertButton(presenterEventBus,
					proxyData.getTranslation("STC_ADD_NEW_RESOURCE", resType.getName()));
			tableView.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(addButton);
		}
		// The old table is read before the assignment runs, so it is swapped for the new one in
		// place; on the first call the old value is null and Vaadin's ordered layout appends the
		// new table.
		content.replaceComponent(table, (table = tableView.getLazyCustomTable()));
		return tablePresenter;
	}

	@Override
	public <T extends ScResource> void showResourceInsertFormView(T res) {
		// Reset first so closeResourceEditor cannot close a search window left from an earlier
		// request when this one opens a form.
		currentWindow = null;
		// Checked by concrete class in this order; a resource matching none of these classes opens
		// nothing.
		if (res instanceof ScInstructorResource) {
			showInstructorInsertFormView((ScInstructorResource) res);
		} else if (res instanceof ScBoatResource) {
			showBoatInsertFormView((ScBoatResource) res);
		} else if (res instanceof ScRoomResource) {
			showRoomInsertFormView((ScRoomResource) res);
		}else if (res instanceof ScCustomResource) {
			showCustomResInsertFormView((ScCustomResource) res);
			
		}
	}
	
	private void showCustomResInsertFormView(ScCustomResource customRes) {
		proxy.getViewShower().showCustomResFormView(presenterEventBus, customRes);
	}

	private void showRoomInsertFormView(ScRoomResource room) {
		// A new room opens a vessel-owner search filtered for rooms, and the presenter completes
		// the insert when a row there is clicked; an existing room opens through showBoatFormView
		// with the room class.
		if (room.isNew()) {
			VKupciPlovila filter = new VKupciPlovila();
			filter.setSTCFilterType(VKupciPlovila.STCFilterType.Room);
			currentWindow = proxy.getViewShower().showVesselOwnerSearchView(presenterEventBus, filter);
		} else {
			proxy.getViewShower().showBoatFormView(presenterEventBus, room, ScRoomResource.class);
		}
	}

	private void showBoatInsertFormView(ScBoatResource boat) {
		// Same split as for rooms, with the search filter set for boats.
		if (boat.isNew()) {
			VKupciPlovila filter = new VKupciPlovila();
			filter.setSTCFilterType(VKupciPlovila.STCFilterType.Boat);
			currentWindow = proxy.getViewShower().showVesselOwnerSearchView(presenterEventBus, filter);
		} else {
			proxy.getViewShower().showBoatFormView(presenterEventBus, boat, ScBoatResource.class);
		}
	}

	private void showInstructorInsertFormView(ScInstructorResource instructor) {
		// For a new instructor the owner search starts from getKupciFilterFromScKupci; clicking a
		// Kupci row there completes the insert in the presenter.
		if (instructor.isNew()) {
			Kupci kupci = instructor.getKupciFilterFromScKupci();
			currentWindow = proxy.getViewShower().showOwnerSearchView(presenterEventBus, kupci);
		} else {
			proxy.getViewShower().showInstructorFormView(presenterEventBus, instructor);
		}
	}

	@Override
	public ScResType getResType() {
		// Reads the combo through the form built in init, so init must have run first.
		return (ScResType) form.getField("scResType").getValue();
	}

	@Override
	public void showError(String message) {
		proxy.getWindowManager().showError(presenterEventBus, message);
	}

	@Override
	public void closeResourceEditor() {
		// Does nothing when the last request opened a form rather than a search.
		if (currentWindow != null) {
			currentWindow.close();
		}
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		// Uses the base view's proxy and bus accessors; the info view opens without touching
		// currentWindow, so closeResourceEditor never closes it.
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
}
