/*
 * Keeps the app's strings in one MIDP record store named inetload. openRecStore opens it, creating
 * it if needed, and readRecords, writeRecord and deleteRecords then work on that open store until
 * closeRecStore releases it, so callers open first and close after. Every method but readRecords
 * swallows all exceptions.
 */
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class RMS {

    RecordStore recordStore = null;
    String storeName = "inetload";

    public void openRecStore(){
        try{
                recordStore = RecordStore.openRecordStore(storeName, true);
        }catch(Exception ex){}
    }

    //the stored strings in record order, then empty strings: info[0] and info[1] are always there
    public String[] readRecords() throws RecordStoreNotOpenException {
        // Sized two past the record count, so even an empty store yields two empty strings after
        // the fill loop below.
        String []records = new String[recordStore.getNumRecords()+2];
        int k=0;
        try{
                int next = recordStore.getNextRecordID();
                // Record ids start at 1 and getNextRecordID is one past the last id issued, so
                // this walks every id ever used. Deleted ids throw InvalidRecordIDException and
                // are skipped without advancing k, so the stored strings stay packed at the front.
                for(int id=1;id<next;id++){
                    try{
                        records[k] = new String(recordStore.getRecord(id));
                        k++;
                    }catch(InvalidRecordIDException ex){}
                }
        }catch(RecordStoreNotOpenException ex){
            // A closed store is passed on to the caller. Other store errors only end the walk
            // early, and the slots left are filled with empty strings.
            throw ex;
        }catch(RecordStoreException ex){}
        while(k<records.length){
            records[k++] = "";
        }
        return records;
    }

    public void writeRecord(String record){
        try{
                // Stored with the platform default encoding, which readRecords also uses when it
                // rebuilds the string.
                byte[] data = record.getBytes();
                recordStore.addRecord(data, 0, data.length);
        }catch(Exception ex){}
    }

    public void deleteRecords(){
        try{
                RecordEnumeration records = recordStore.enumerateRecords(null, null, false);
                while(records.hasNextElement()){
                    // The enumeration is not kept updated, so deleting as it goes does not disturb
                    // the ids it already holds.
                    recordStore.deleteRecord(records.nextRecordId());
                }
        }catch(Exception ex){}
    }

    public void closeRecStore(){
        try{
                recordStore.closeRecordStore();
        }catch(Exception ex){}
    }
}
