/*
 * Presenter for a small options window opened for a single asset. The window offers an edit action
 * and a notes action, and both buttons are made visible at construction. Each event handler opens
 * its target view using the VAsset's id and then closes the options window.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Asset;
import si.galsavo.mm.entities.VAsset;
import si.galsavo.mm.entities.VNotes;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AssetEvents;
import si.galsavo.mmweb.events.main.GeneralNoteEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class AssetClickOptionsPresenter extends BasePresenter {
	
	private AssetClickOptionsView view;
	
	private VAsset assets;
	
	public AssetClickOptionsPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, AssetClickOptionsView view, VAsset assets) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.assets = assets;
		view.setViewCaption(proxy.getTranslation("OPTION_NP") + " - " + proxy.getTranslation("NOTE_NP"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility(){
		view.setShowGeneralNotesFormButtonVisible(true);
		
		view.setShowAssetFormButtonVisible(true);
		
	}
	
	
	@Subscribe
	public void handleEvent(AssetEvents.EditAssetEvent event){
		// The VAsset row provides only the id; the Asset entity itself is loaded through
		// findEntity before the form is opened.
		Asset assetObj = getEjbProxy().getUtils().findEntity(Asset.class, assets.getIdAsset());
		view.showAssetFormView(assetObj);
		view.closeView();
		
	}
	
	
	@Subscribe
	public void handleEvent(GeneralNoteEvents.ShowGeneralNotesManagerViewEvent event){
		// A new VNotes carrying the table name "ASSET" and this asset's id as master id is the
		// object passed to the notes manager.
		VNotes notes = new VNotes();
		notes.setTablename("ASSET");
		notes.setIdMaster(assets.getIdAsset());
		view.showGeneralNotesManagerView(notes);
		view.closeView();
	}

	

}
