package si.galsavo.mm.enums;

/** UploadDataSifra. */
public enum UploadDataSifra {
	;
}
