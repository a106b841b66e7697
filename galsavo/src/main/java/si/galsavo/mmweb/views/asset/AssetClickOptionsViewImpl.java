/*
 * Vaadin window for the asset options. It holds two fixed-width buttons, and each is built with
 * the presenter event bus and the event type the presenter subscribes to. The show methods
 * delegate to the shared view shower, passing the presenter bus, and closeView closes the window.
 * The buttons are built in the constructor, so the presenter's visibility setters find them
 * already created.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mm.entities.Asset;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VNotes;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AssetEvents;
import si.galsavo.mmweb.events.main.GeneralNoteEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.FileButton;

public class AssetClickOptionsViewImpl extends BaseViewWindowImpl implements AssetClickOptionsView {

	private EditButton showAssetFormButton;
	private FileButton showGeneralNotesFormButton;
	
	public AssetClickOptionsViewImpl(EventBus eventBus, ProxyViewData viewProxy) {
		super(eventBus, viewProxy, true, -1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout(){
		showAssetFormButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"), new AssetEvents.EditAssetEvent());
		// Both buttons get the same 200-point width and left-aligned icon and caption, so they
		// line up in the window.
		showAssetFormButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showAssetFormButton, getProxy().getStyleGenerator());
		
	    showGeneralNotesFormButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("NOTE_NP"), new GeneralNoteEvents.ShowGeneralNotesManagerViewEvent());
	    showGeneralNotesFormButton.setWidth(200, Sizeable.Unit.POINTS);
	    getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showGeneralNotesFormButton, getProxy().getStyleGenerator());
	    
	    // The buttons are added in order: edit first, then notes.
	    getLayout().addComponents(showAssetFormButton, showGeneralNotesFormButton);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setShowGeneralNotesFormButtonVisible(boolean visible) {
		showGeneralNotesFormButton.setVisible(visible);
	}
	
	@Override
	public void setShowAssetFormButtonVisible(boolean visible) {
		showAssetFormButton.setVisible(visible);
	}

	@Override
	public void showGeneralNotesManagerView(VNotes notes) {
		getProxy().getViewShower().showGeneralNotesManagerView(getPresenterEventBus(), VNotes.class, notes);
	}

	@Override
	public void showAssetFormView(Asset asset) {
		getProxy().getViewShower().showAssetFormView(getPresenterEventBus(), asset);
		
	}
	
	@Override
	public void showWorkOrderManagerView(VMDeNa mdenaFilterData) {
		getProxy().getViewShower().showWorkOrderManagerView(getPresenterEventBus(), mdenaFilterData);		
	}

	

}
