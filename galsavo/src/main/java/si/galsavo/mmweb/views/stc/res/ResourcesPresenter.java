/*
 * Drives the resources window: it fills the resource-type combo, shows a paged table of the chosen
 * type's resource class (boat resources when none is chosen), and reacts to bus events to create,
 * edit or inspect resources. Creating a boat, room or instructor takes two events: the insert
 * click builds a blank instance of the type's resource class and asks the view to open a search,
 * and a later left click on a found Kupci or VKupciPlovila row completes that same instance, which
 * is checked, saved and followed by a table refresh. The res field carries the pending resource
 * between those events, and resPresenter is replaced on every type change.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.ScBoatResource;
import si.galsavo.mm.entities.ScInstructorResource;
import si.galsavo.mm.entities.ScKupci;
import si.galsavo.mm.entities.ScPlovila;
import si.galsavo.mm.entities.ScResType;
import si.galsavo.mm.entities.ScResource;
import si.galsavo.mm.entities.ScRoomResource;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class ResourcesPresenter extends BasePresenter{

	private ResourcesView view;
	/**
	 * Presenter of the table currently shown; replaced on each type change, so later handlers work
	 * on the visible table.
	 */
	private ResourcesTablePresenter<? extends ScResource> resPresenter;
	/**
	 * Resource being inserted or edited, set by an insert click or a left click on a resource row,
	 * and completed by later clicks on Kupci or VKupciPlovila rows.
	 */
	private ScResource res;
	
	public ResourcesPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, ResourcesView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(proxy.getTranslation("STC_RESOURCES"));
		view.init(getDataSourceMap());
		// The view's init has already added the combo, so this first table, built with a null
		// type, lands below it.
		handleResTypeChanged(null);
	}

	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The combo offers every resource type, loaded once when the presenter is built; the
		// "scResType" key must match the property the view asks FieldCreator to build.
		ListDataSource<ScResType> rtListDataSource = new ListDataSource<>(getProxy().getEjbProxy().getSTCResource().getAllResTypes(), ScResType.class);
		dataSourceMap.put("scResType", rtListDataSource);
		return dataSourceMap;
	}
	
	@Subscribe
	public void insertClicked(ButtonInsertClickedEvent event) {
		try {
			// The insert button is only added to tables built with a type, so getResType() is
			// expected to be set here; the resource class is created reflectively, and a failure
			// shows the error instead of a form.
			res = (ScResource) resPresenter.getResType().getResourceClass().newInstance() ;
			// Links the blank resource to the chosen type before any form or search sees it.
			res.setScResType(resPresenter.getResType());
			view.showResourceInsertFormView(res);
		} catch (InstantiationException | IllegalAccessException e) {
			e.printStackTrace();
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		// Clicks that carry no selected bean are ignored.
		if (Objects.isNull(event.getSelectedBean())) {
			return;
		}
		// The event's target class must be the shown resource class or a supertype of it, so
		// clicks from other tables on the same bus fall through.
		if (event.getTargetClass().isAssignableFrom(getShownResourceClass())) {
			doActionOnResourceRightClick((ScResource) event.getSelectedBean());
		}
	}

	/**
	 * Boat and room resources open the info view for their linked ScPlovila id, instructor
	 * resources the owner info view for their ScKupci id; any other resource kind does nothing.
	 */
	private void doActionOnResourceRightClick(ScResource resource) {
		if(resource instanceof ScBoatResource) {
			view.showVesselOwnerInfoView(((ScBoatResource) resource).getScPlovila().getId());
		} else if(resource instanceof ScRoomResource) {
			view.showVesselOwnerInfoView(((ScRoomResource) resource).getScPlovila().getId());
		} else if(resource instanceof ScInstructorResource) {
			view.showOwnerInfoView(((ScInstructorResource) resource).getScKupci().getId());
		}
		
	}

	@Subscribe
	public void handleTableClickEvent(TableLeftClickEvent event) {
		if (event.getSelectedBean() != null) {
			// The target class decides the case, checked in this order: a resource row becomes the
			// pending resource and opens for editing, a Kupci row completes a pending instructor,
			// and a VKupciPlovila row completes a pending boat or room.
			if (event.getTargetClass().isAssignableFrom(getShownResourceClass())) {
				res = (ScResource) event.getSelectedBean();
				view.showResourceInsertFormView(res);
			} else if (event.getTargetClass().isAssignableFrom(Kupci.class)) {
				Kupci instructor = (Kupci) event.getSelectedBean();
				handleInstructorChanged(instructor);
			} else if (event.getTargetClass().isAssignableFrom(VKupciPlovila.class)) {
				VKupciPlovila ploviloKupec = (VKupciPlovila) event.getSelectedBean();
				handlePloviloKupecChanged(ploviloKupec);
			}
		}
	}
	
	private void handleInstructorChanged(Kupci instructor) {
		// Relies on the pending resource being the instructor whose owner search produced this
		// click; the chosen Kupci is resolved to its ScKupci by the same id.
		ScInstructorResource iRes = (ScInstructorResource) res;
		iRes.setScKupci(getProxy().getEjbProxy().getSTCUtil().find(ScKupci.class, instructor.getId()));
		
		try {
			// The check runs first, so a throwing check skips the save; any failure shows its
			// message and leaves the search window open, while success refreshes the table and
			// then closes it.
			getProxy().getEjbProxy().getSTCResource().doCheckInstructor(getProxy().getMarinaProxy(), iRes);
			getProxy().getEjbProxy().getSTCResource().doSaveInstructor(getProxy().getMarinaProxy(), iRes);
			resPresenter.search();
			view.closeResourceEditor();
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}
	
	private void handlePloviloKupecChanged(VKupciPlovila ploviloKupec) {
		// Rows without a vessel id are ignored; otherwise the search window closes before the
		// save, so a failed check or save reports its error after the search is gone.
		if (ploviloKupec.getPlovilaId() != null) {
			view.closeResourceEditor();
			if (res instanceof ScBoatResource) {
				handleBoatInsert((ScBoatResource) res, ploviloKupec.getPlovilaId());
			} else if (res instanceof ScRoomResource) {
				handleRoomInsert((ScRoomResource) res, ploviloKupec.getPlovilaId());
			}
		}
	}
	
	/**
	 * Resolves the chosen id to Plovila and then to ScPlovila by that Plovila's id; when the first
	 * lookup yields null, the room is linked to null and left to the check.
	 */
	private void handleRoomInsert(ScRoomResource roomRes, Long ploviloId) {
		Plovila plovilo = getProxy().getEjbProxy().getSTCUtil().find(Plovila.class, ploviloId);

		ScPlovila scPlovilo = null;
		if (plovilo != null) {
			scPlovilo = getProxy().getEjbProxy().getSTCUtil().find(ScPlovila.class, plovilo.getId());
		}
		roomRes.setScPlovila(scPlovilo);

		try {
			getProxy().getEjbProxy().getSTCResource().doCheckRoom(getProxy().getMarinaProxy(), roomRes);
			getProxy().getEjbProxy().getSTCResource().doSaveRoom(getProxy().getMarinaProxy(), roomRes);

			resPresenter.search();
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}
	
	/**
	 * Same flow as the room insert, using the boat check and save.
	 */
	private void handleBoatInsert(ScBoatResource boatRes, Long ploviloId) {
		Plovila plovilo = getProxy().getEjbProxy().getSTCUtil().find(Plovila.class, ploviloId);

		ScPlovila scPlovilo = null;
		if (plovilo != null) {
			scPlovilo = getProxy().getEjbProxy().getSTCUtil().find(ScPlovila.class, plovilo.getId());
		}
		boatRes.setScPlovila(scPlovilo);

		try {
			getProxy().getEjbProxy().getSTCResource().doCheckBoat(getProxy().getMarinaProxy(), boatRes);
			getProxy().getEjbProxy().getSTCResource().doSaveBoat(getProxy().getMarinaProxy(), boatRes);

			resPresenter.search();
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}
	

	@Subscribe
	public void handleFormFieldChanged(FormFieldValueChangedEvent event) {
		// Only a change of the type combo rebuilds the table, and the new type is read back from
		// the view's form rather than from the event.
		if ("scResType".equals(event.getPropertyID())) {
			handleResTypeChanged(view.getResType());
		}
	}

	@Subscribe
	public void handleWriteToDb(STCEvents.ResourceWriteToDBSuccessEvent event) {
		// After a resource form reports a successful write, the current table reloads so the
		// change shows.
		resPresenter.search();
	}
	
	private void handleResTypeChanged(ScResType resType) {
		// No type gives boat resources with no type filter, the same table as at start; choosing a
		// type uses its resource class and that class's own sort column.
		Class<? extends ScResource> entityClass = resType != null ? resType.getResourceClass() : ScBoatResource.class;
		// Replacing the field makes every later handler, including insert and click target checks,
		// work on the new table.
		resPresenter = view.addResTable(getProxy(), entityClass, getSortColumn(entityClass), resType);
		resPresenter.goToFirstPageAndSearch();
	}
	
	private String getSortColumn(Class<? extends ScResource> entityClass) {
		String result = "id";
		try {
			// getDeclaredField finds only fields declared directly on the class, not inherited
			// ones; for example, a class without DEFAULT_SORT_COLUMN prints the exception and
			// sorts by id.
			Field field = entityClass.getDeclaredField("DEFAULT_SORT_COLUMN");
			result = (String) field.get(String.class);
		} catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Resource class shown by the current table; boat resources when no type is selected.
	 */
	private Class<? extends ScResource> getShownResourceClass() {
		// Mirrors the fallback in handleResTypeChanged, so click target checks compare against the
		// class the table actually shows.
		ScResType resType = resPresenter.getResType();
		return resType != null ? resType.getResourceClass() : ScBoatResource.class;
	}
}
