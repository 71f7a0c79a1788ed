/*
 * A TextView that keeps special rich items, parsed by RichParserManager into spans, usable through
 * cursor moves, deletion and the copy, cut and paste menu. Any selection change is moved so that
 * no end rests inside a rich item, using a before, after and between search around the cursor.
 * Copy turns the selected spans back into a plain string for the clipboard, and paste parses
 * clipboard text back into spans. The two selection fields keep the last moved selection so the
 * selection change made here does not re-enter endlessly.
 */
package com.talvedor.findmacau.widget.richedittext;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 *
 * 可复制粘贴带Image ,Gif ,等特殊span的 Textview
 *
 */
@SuppressLint("AppCompatCustomView")
public class RichTextView extends TextView implements View.OnKeyListener{

	/**
	 * Last selection set by selectChanged; a callback that reports exactly these values is the
	 * echo of that set and is ignored.
	 */
	private int mNewSelStart;
	private int mNewSelEnd;

	public RichTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RichTextView(Context context) {
		super(context);
		init();
	}

	private void init() {
		setOnKeyListener(this);
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {

        case KeyEvent.KEYCODE_DEL:
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Runs only for a collapsed cursor whose preceding text ends with a rich item; the
                // key is then consumed by returning true, so TextView's own delete does not run.
                if (startStrEndWithRichItem() && getSelectionStart() == getSelectionEnd()) {// 光标前的文本以特殊项结尾
                    int start = getSelectionStart();

                    SpannableStringBuilder sb = new SpannableStringBuilder(getText().subSequence(0, start));
                    int len = RichParserManager.getManager().getLastRichItem4Spannable(sb).toString().length();

                    clearFocus();
                    requestFocus();
                    return true;
                }
            }
            break;
        default:
            break;
        }
        return false;
    }

	/**
	 * Takes the text before the cursor and checks, as strings, that it ends with the last rich
	 * item found there; returns false when that text holds no rich span.
	 */
	public boolean startStrEndWithRichItem() {
        int start = getSelectionStart();
        SpannableStringBuilder sb = new SpannableStringBuilder(getText().subSequence(0, start));
        if (!RichParserManager.getManager().containsRichSpannable(sb)) {
            return false;
        }
        SpannableStringBuilder item = RichParserManager.getManager().getLastRichItem4Spannable(sb);
        String content = sb.toString();
        return content.endsWith(item.toString());
    }

	public void setNewRichText(SpannableStringBuilder sb){
        setText(RichParserManager.getManager().parseStr2Spannable(getContext(), sb.toString()));
    }

	/**
	 * Exceptions thrown while moving the selection are printed and swallowed, so the selection
	 * stays as TextView set it.
	 */
	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		try {
			selectChanged(selStart, selEnd);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 光标改变
	 */
	private void selectChanged(int selStart, int selEnd) {
		// A selection at 0..0 is left alone, which also covers empty text.
		if (selStart == 0 && selEnd == 0)
			return;

		// Selection.setSelection below calls back here with the moved values; this check stops
		// that second pass.
		if (!(selStart == mNewSelStart && selEnd == mNewSelEnd)) {
			int temp = getRecommendSelection(selStart);
			selStart = temp != -1 ? temp : selStart;

			temp = getRecommendSelection(selEnd);
			selEnd = temp != -1 ? temp : selEnd;
			mNewSelStart = selStart;
			mNewSelEnd = selEnd;
			Selection.setSelection((Spannable) getText(), selStart, selEnd);
		} 
	}

	/**
	 * 获取建议选中的范围
	 */
	private int getRecommendSelection(int cur) {
		// Returns -1 for no move. It bounds a window from the end of the last rich item before cur
		// to the start of the first one after cur, finds the last item in it, and returns that
		// item's nearer edge. Example: item at 4..10, cur 6 gives 6-4=2 < 10-6=4, so 4; at cur 7
		// the distances tie at 3 and end 10 wins.
		if(TextUtils.isEmpty(getText())) 
			return -1;

		int start = 0, end;
		SpannableStringBuilder spanable = new SpannableStringBuilder(getText().subSequence(0, cur));
		SpannableStringBuilder oriItem = RichParserManager.getManager().getLastRichItem4Spannable(spanable);
		if (!TextUtils.isEmpty(oriItem)) {
			start = spanable.toString().lastIndexOf(oriItem.toString());
			start += oriItem.length();
		}

		spanable = new SpannableStringBuilder(getText().subSequence(cur, getText().length()));
		oriItem = RichParserManager.getManager().getFirstRichItem4Spannable(spanable);
		if (TextUtils.isEmpty(oriItem)) {
			end = getText().length();
		} else {
			end = cur + spanable.toString().indexOf(oriItem.toString());
		}

		spanable = new SpannableStringBuilder(getText().subSequence(start, end));
		oriItem = RichParserManager.getManager().getLastRichItem4Spannable(spanable);
		if (TextUtils.isEmpty(oriItem)) {
			return -1;
		}

		start += spanable.toString().indexOf(oriItem.toString());
		end = start + oriItem.length();
		
		// Equal distances pick end.
		return (cur - start < end - cur) ? start : end;
	}

	public boolean onTextContextMenuItem(int id) {
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();
        // The selection is copied into a SpannableStringBuilder whatever type getText() holds, so
        // the spans inside it are kept for copy.
        SpannableStringBuilder sb = new SpannableStringBuilder(getText().subSequence(selectionStart, selectionEnd));
        // Text around the selection is kept as plain Strings, so a cut rebuilds the rest of the
        // text without its spans.
        String start = getText().subSequence(0, selectionStart).toString();
        String end = getText().subSequence(selectionEnd, getText().length()).toString();
        boolean handled = false;
        switch (id) {
        case android.R.id.cut:
            // sb was captured before this setText, so the cut part can still be copied.
            setText(start + end);
            copy(sb);
            handled = true;
            break;
        case android.R.id.copy:
            copy(sb);
            handled = true;
            break;
        case android.R.id.paste:
            ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = clip.getPrimaryClip();
            // An empty clipboard or a last item with no text still counts as handled, so super's
            // paste is skipped.
            if (data == null || data.getItemCount() == 0 || data.getItemAt(data.getItemCount() - 1).getText() == null) {
                handled = true;
                break;
            }
            // Pastes only the last clip item's text. The parsed clip replaces the selection, or is
            // inserted at the cursor.
            String str = data.getItemAt(data.getItemCount() - 1).getText().toString();
            SpannableStringBuilder pasted = new SpannableStringBuilder(getText());
            pasted.replace(selectionStart, selectionEnd, RichParserManager.getManager().parseStr2Spannable(getContext(), str));
            setText(pasted);
            handled = true;
            break;
        }

        // Ids other than cut, copy and paste fall through to TextView's own handling.
        return handled || super.onTextContextMenuItem(id);
    }

	public void copy(SpannableStringBuilder sb) {
        ClipboardManager clipbord = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        // Spans are turned back into their string form so that paste can parse them again.
        String value = RichParserManager.getManager().parseSpannable2Str(sb);
        ClipData clipdata = new ClipData(ClipData.newPlainText(null, value));
        clipbord.setPrimaryClip(clipdata);
    }
	
}
