/*
 * Defines the events for PrevodData records and for item translation. The insert, edit and
 * manager-view events are empty. The write-success event carries a PrevodData, and the
 * confirmation event carries ItemTranslationData.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.PrevodData;
import si.galsavo.mm.utils.data.ItemTranslationData;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class TranslationEvents {

	public static class InsertPrevodDataEvent { }

	public static class EditPrevodDataEvent { }

	public static class PrevodDataWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<PrevodData> { }

    public static class ShowPrevodDataManagerViewEvent { }
    
    /* EVENTS RELATED TO ITEM TRANSLATION */
    
    public static class ReloadTranslationsEvent { }
    
    public static class ShowItemTranslationFormViewEvent { }
    
    /**
     * The ItemTranslationData is stored as passed, so receivers see the caller's object.
     */
    public static class ItemTranslationConfirmationEvent {
    	private ItemTranslationData itemTranslationData;

		public ItemTranslationConfirmationEvent(ItemTranslationData itemTranslationData) {
			super();
			this.itemTranslationData = itemTranslationData;
		}

		public ItemTranslationData getItemTranslationData() {
			return itemTranslationData;
		}
    }
}
