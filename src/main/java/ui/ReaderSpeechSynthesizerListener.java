/*
 * Connects the speech synthesizer's callbacks to the reader activity. Only speech start, speech
 * finish and error affect the activity: the loading dialog closes when audio starts or on an
 * error, the listen UI is switched off when speech finishes, and an error sets the activity's
 * ttsError flag. The other synthesis callbacks change nothing, apart from a log line when
 * synthesis finishes.
 */
package ui;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.belderix.iydtools.utils.IydLog;

class ReaderSpeechSynthesizerListener implements SpeechSynthesizerListener{
        final IydReaderActivity activity;

        ReaderSpeechSynthesizerListener(IydReaderActivity activity){
        this.activity = activity;
        }

@Override
public void onSynthesizeStart(String s) {

        }

@Override
public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

        }

@Override
public void onSynthesizeFinish(String s) {
        IydLog.i("Caojx","onSynthesizeFinish="+s);
        }

@Override
public void onSpeechStart(String s) {
        activity.dismissLoadingDialog();
        }

@Override
public void onSpeechProgressChanged(String s, int i) {

        }

@Override
public void onSpeechFinish(String s) {
        IydLog.i("Caojx","onSpeechFinish="+s);
        activity.updateListenUi(false);
        }

@Override
public void onError(String s, SpeechError speechError) {
        activity.ttsError=true;
        activity.dismissLoadingDialog();
        IydLog.i("Caojx","onError123="+s);
        IydLog.i("Caojx","onError1236="+speechError.toString());

        }
        }
