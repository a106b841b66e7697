/*
 * Drives the form that creates or edits one Menu entity. The constructor treats a menu without an
 * id as an insert, fills defaults for a new menu, gives the entity and a location list to the
 * view, then sets required, enabled and visible fields from the user's role and rights. Button and
 * upload events arrive through the Subscribe handlers. Confirm saves through the backend, closes
 * the window and posts MenuWriteToDBSuccessEvent on the global bus, which MenuManagerPresenter
 * handles by searching again.
 */
package si.galsavo.mmweb.views.menu;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.io.FilenameUtils;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.mm.entities.Menu;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MenuEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FileUploadedEvent;

public class MenuFormPresenter extends BasePresenter{
	
	private MenuFormView view;
	private Menu menu;
	/**
	 * Fixed at construction from a null id. It chooses the caption wording, whether defaults are
	 * applied and whether the id is cleared before save.
	 */
	private boolean insertOperation;
	
	public MenuFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			MenuFormView view, Menu menu) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.menu = menu;
		// Computed before the caption and init(), because both read it.
		this.insertOperation = menu.getId() == null;
		view.setViewCaption(getViewCaption());
		init();
	}

	/**
	 * Starts from the translation of MENU_NS. Only for marina master users it appends " - " and
	 * the INSERT_V or EDIT_V translation, so editing gives the MENU_NS text, then " - ", then the
	 * EDIT_V text.
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("MENU_NS");
		if(getProxy().isMarinaMaster()) {
			caption += " - ";
			if(insertOperation) {
				caption += getProxy().getTranslation("INSERT_V");
			} else {
				caption += getProxy().getTranslation("EDIT_V");
			}
		}
		return caption;
	}
	
	/**
	 * Defaults are set before view.init binds the entity to the fields. The view's fields must
	 * exist before the required, enabled and visibility calls look them up by property id.
	 */
	private void init() {
		setDefaultValues();
		view.init(menu, getDataSourceMap());
		view.setFormEnabled(getProxy().isMarinaMaster());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		refreshImage();
	}

	/**
	 * Fills only values that are still null, so a caller can preset location, date or active flag
	 * on a new Menu and keep them.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		// The location default applies only when the locations module setting is on; otherwise
		// nnlocationId stays null.
		if(Objects.isNull(menu.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			menu.setNnlocationId(getProxy().getLocationId());
		}
		if(Objects.isNull(menu.getMenuDate())) {
			menu.setMenuDate(getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
		if(Objects.isNull(menu.getAct())) {
			menu.setAct(YesNoKey.YES.engVal());
		}
	}
	
	/**
	 * Keyed by the property id "nnlocationId", which the view passes to its FieldCreator so that
	 * field lists the locations active for the current user.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}

	private void refreshImage() {
		view.refreshImage(menu.getMenuPicture());
	}
	
	/**
	 * Portal users get no required marker on the menu name.
	 */
	private void setRequiredFields() {
		if(getProxy().isMarinaMasterPortal()) {
			return;
		}
		view.setMenuNameFieldInputRequired();
	}

	/**
	 * Only users holding the SWITCH_LOCATION right can change the location.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}	
	
	private void setFieldsVisibility() {
		view.setButtonsVisible(getProxy().isMarinaMaster());
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	/**
	 * On CheckException the window stays open and shows the message as a warning, so the user can
	 * correct the input. The success event is posted only after a save that did not throw.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			if(insertOperation) {
				menu.setId(null);
			}
			getEjbProxy().getMenu().checkAndInsertOrUpdateMenu(getProxy().getMarinaProxy(), menu);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new MenuEvents.MenuWriteToDBSuccessEvent().setEntity(menu));
		} catch(CheckException e) {
			view.showWarning(e.getMessage());
		}		
	}

	/**
	 * Reads the uploaded file into the picture bytes and stores the extension found by
	 * FilenameUtils, so "photo.png" gives "png" and a name without a dot gives an empty string.
	 * The preview is redrawn at once, but nothing is persisted until confirm.
	 */
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		String filename = event.getFile().getName();
		String extension = FilenameUtils.getExtension(filename);
		menu.setMenuPicture(FileUtils.convertFileToByteArrayWithoutException(event.getFile()));
		menu.setFileExtension(extension);
		view.refreshImage(menu.getMenuPicture());
	}
	
	

}
