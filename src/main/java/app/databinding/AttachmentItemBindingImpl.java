/*
 * Shows one message attachment in a list item: a thumbnail in a card or framed view with rounded
 * corners, or a file-type icon with name and size, plus a progress bar, play-icon foregrounds and
 * a cover view. setData and changes reported through onFieldChange set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits, derives every visibility,
 * width, corner radius and progress value from the bound MessageEntryItem, and writes them to the
 * views. Bit 0x1 stands for the item, 0x2 for its progress LiveData and 0x4 for a full refresh;
 * higher bits record which way each boolean went, so later steps read only the item state that
 * branch needs.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.timeline.MessageEntryItem;
import app.ui.FileUtils;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;
import com.google.android.material.shape.ShapeAppearanceModel;

import com.blackberry.secusuite.sse.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;

import java.io.File;

public final class AttachmentItemBindingImpl extends ThumbnailBaseBinding {
    public final View coverView;
    public final AppCompatImageView thumbnailView;
    /**
     * This field hides the inherited image of the same name, so super.image is the view from slot
     * 6 that gets the file-type icon, while image is the shapeable view from slot 4 that gets
     * rounded corners and the thumbnail.
     */
    public final ShapeableImageView image;
    public final LinearLayout fileInfo;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4 before the
     * first pass.
     */
    public long mDirtyFlags = -1;

    /**
     * Collects the layout's 11 bound views into an array by index, with no included layouts and no
     * id-only views, and hands it to the private constructor.
     */
    public AttachmentItemBindingImpl(View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, null));
    }

    private AttachmentItemBindingImpl(View view, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots 1, 3, 6, 0, 9, 7 and 8 go to the base binding in its order: card, frame, icon
        // image, overlay, progress, label and caption. Slot 0 is the root view, so the overlay is
        // the whole item.
        super(bindingComponent, view
                , (CardView) bindings[1]
                , (FrameLayout) bindings[3]
                , (AppCompatImageView) bindings[6]
                , (FrameLayout) bindings[0]
                , (ProgressBar) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[8]);

        // Each view's tag is cleared once mapBindings has used it to find the view.
        card.setTag(null);

        frame.setTag(null);

        super.image.setTag(null);

        overlay.setTag(null);

        coverView = (View) bindings[10];
        coverView.setTag(null);

        thumbnailView = (AppCompatImageView) bindings[2];
        thumbnailView.setTag(null);

        image = (ShapeableImageView) bindings[4];
        image.setTag(null);

        fileInfo = (LinearLayout) bindings[5];
        fileInfo.setTag(null);

        progress.setTag(null);

        label.setTag(null);

        caption.setTag(null);

        // Stores this binding on the root view so it can be looked up from the view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock guards mDirtyFlags against executeBindings, which swaps it out under the same
        // lock.
        synchronized(this) {
                // Replaces rather than ORs: 0x4 alone satisfies both mask 5 and mask 7 in
                // executeBindings, so item and progress values are both recomputed.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setData(MessageEntryItem data) {
        // Registers the item as observed local field 0 so its change notifications reach
        // onFieldChange; a new item replaces the previous registration.
        updateRegistration(0, data);
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    // Local field 0 is the item itself, local field 1 its progress live data.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only a change with field id 0 sets a dirty bit and returns true; any other property id
        // of the item or of the LiveData returns false and causes no rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            LiveData progressData = (LiveData) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        MessageEntryItem item = (MessageEntryItem) object;
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    // Applies all pending changes of the bound item to the views.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the bits under the lock means a change that arrives while views
            // are being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so every step of this pass works on the same item.
        MessageEntryItem data = this.mData;
        float bottomRadius = 0.0F;
        String sizeText;
        Drawable iconDrawable;
        AttachmentFileInfo thumbnailInfo;
        boolean canShowThumbnail;
        boolean progressShown;
        boolean textPresent;
        boolean hasHeader;
        String fileName;
        boolean hasText;
        boolean fileInfoShown;
        float topRadius;
        Drawable imageForeground;
        Drawable thumbnailForeground;
        boolean textNotEmpty;
        int progressZero;
        int progressValue;
        // Mask 7 covers item, progress and full refresh; with none of them set, every value keeps
        // its default.
        if ((dirtyFlags & 7L) != 0L) {
            // Mask 5 is set only when the item was replaced or on a full refresh; a progress-only
            // pass skips all item reads.
            long itemFlags = dirtyFlags & 5L;
            if (itemFlags != 0L) {
                Boolean imagePlayable;
                Boolean thumbnailPlayable;
                String text;
                if (data != null) {
                    AttachmentFileInfo attachment = data.attachment;
                    // The size is formatted by the platform's file-size formatter for the item's
                    // context. With no attachment, size and file name stay null, which empties
                    // caption and label.
                    sizeText = attachment != null ? Formatter.formatFileSize(data.context, attachment.getSize()) : null;
                    if (data.attachment != null) {
                        Context context = data.context;
                        // FileUtils picks the icon resource from a file Uri built from the
                        // attachment's file name, and the drawable is loaded with the item's
                        // context.
                        iconDrawable = ContextCompat.getDrawable(context, FileUtils.getFileIconRes(context, Uri.fromFile(new File(data.attachment.getFileName()))));
                    } else {
                        iconDrawable = null;
                    }
                    // thumbnailInfo is the attachment only when a thumbnail may be shown;
                    // otherwise both image loaders below receive null.
                    if (data.canShowThumbnail()) {
                        thumbnailInfo = data.attachment;
                    } else {
                        thumbnailInfo = null;
                    }
                    canShowThumbnail = data.canShowThumbnail();
                    imagePlayable = data.getAttachmentUri();
                    progressShown = data.isSending();
                    textPresent = !TextUtils.isEmpty(data.getText());
                    hasHeader = data.isForwardable();
                    AttachmentFileInfo fileAttachment = data.attachment;
                    fileName = fileAttachment != null ? fileAttachment.getFileName() : null;
                    hasText = !TextUtils.isEmpty(data.getText());
                    thumbnailPlayable = data.getAttachmentUri();
                    fileInfoShown = data.isEditable();
                    text = data.getText();
                } else {
                    canShowThumbnail = false;
                    hasText = false;
                    progressShown = false;
                    textPresent = false;
                    hasHeader = false;
                    fileInfoShown = false;
                    sizeText = null;
                    iconDrawable = null;
                    thumbnailInfo = null;
                    imagePlayable = null;
                    fileName = null;
                    thumbnailPlayable = null;
                    text = null;
                }
                if (itemFlags != 0L) {
                    if (canShowThumbnail) {
                        // 0x4000 enables the noText and card checks below, and 0x1000000000
                        // enables the frame check; the else bits mark the opposite branch.
                        dirtyFlags = dirtyFlags | 0x4000L | 0x1000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x800000000L;
                    }
                }
                if ((dirtyFlags & 5L) != 0L) {
                    // When progress is not shown, 0x200000000 is set, which makes the lazy block
                    // below read isPinned as the fallback for progress and file-info visibility.
                    dirtyFlags |= progressShown ? 17179869184L : 8589934592L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    if (textPresent) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                if ((dirtyFlags & 5L) != 0L) {
                    if (hasHeader) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x1000000000L) != 0L) {
                    if (hasText) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= hasText ? 4398046511104L : 2199023255552L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    // When not editable, 0x800000 is set, which likewise requests isPinned as the
                    // fallback for file-info visibility.
                    dirtyFlags |= fileInfoShown ? 16777216L : 8388608L;
                }
                // safeUnbox turns a null Boolean into false, so no play icon is drawn in that
                // case.
                boolean showImagePlayIcon = ViewDataBinding.safeUnbox(imagePlayable);
                // A header (isForwardable) makes the top corners square, and the bottom corners
                // get the radius only without caption text. For example, a forwardable item with
                // text has four square corners, and a plain item without text has four rounded
                // ones.
                if (hasHeader) {
                    topRadius = 0.0F;
                } else {
                    topRadius = image.getResources().getDimension(R.dimen.radius);
                }
                if (!hasText) {
                    bottomRadius = image.getResources().getDimension(R.dimen.radius);
                }
                boolean showThumbnailPlayIcon = ViewDataBinding.safeUnbox(thumbnailPlayable);
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= showImagePlayIcon ? 1024L : 512L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= showThumbnailPlayIcon ? 268435456L : 134217728L;
                }
                // A null text counts as not empty here, so textNotEmpty is true for null even
                // though textPresent and hasText are false; it feeds only the cover decision.
                boolean textEmpty = text != null ? text.isEmpty() : false;
                imageForeground = showImagePlayIcon ? AppCompatResources.getDrawable(image.getContext(), R.drawable.ic_play_circle_outline_white_48dp) : null;
                thumbnailForeground = showThumbnailPlayIcon ? AppCompatResources.getDrawable(thumbnailView.getContext(), R.drawable.ic_play_circle_outline_white_48dp) : null;
                textNotEmpty = !textEmpty;
                if ((dirtyFlags & 5L) != 0L) {
                    if (textNotEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                canShowThumbnail = false;
                textNotEmpty = false;
                hasText = false;
                progressShown = false;
                textPresent = false;
                hasHeader = false;
                fileInfoShown = false;
                topRadius = 0.0F;
                thumbnailForeground = null;
                imageForeground = null;
                sizeText = null;
                iconDrawable = null;
                thumbnailInfo = null;
                fileName = null;
            }
            androidx.lifecycle.LiveData<Integer> progressData;
            if (data != null) {
                progressData = data.progressData;
            } else {
                progressData = null;
            }
            // Registration is renewed on every pass, so if the item or its progressData changes,
            // observation moves to the new LiveData as local field 1, and null drops it.
            updateLiveDataRegistration(1, progressData);
            Integer currentProgress;
            if (progressData != null) {
                currentProgress = progressData.getValue();
            } else {
                currentProgress = null;
            }
            // A missing value is shown as 0, and 0 makes the bar indeterminate below.
            if (currentProgress == null) {
                progressValue = 0;
            } else {
                progressValue = currentProgress;
            }
            if (progressValue == 0) {
                progressZero = 1;
            } else {
                progressZero = 0;
            }
            if ((dirtyFlags & 7L) != 0L) {
                if (progressZero != 0) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            progressValue = 0;
            canShowThumbnail = false;
            textNotEmpty = false;
            progressZero = 0;
            hasText = false;
            progressShown = false;
            textPresent = false;
            hasHeader = false;
            fileInfoShown = false;
            topRadius = 0.0F;
            thumbnailForeground = null;
            imageForeground = null;
            sizeText = null;
            iconDrawable = null;
            thumbnailInfo = null;
            fileName = null;
        }
        boolean transferForIndeterminate;
        boolean thumbnailForCaption;
        boolean transferInProgress;
        // Reads further item state only when one of the branch bits set above asks for it; every
        // value left unread stays false.
        if ((dirtyFlags & 0x10200828000L) != 0L) {
            if ((dirtyFlags & 0x8000L) != 0L && data != null) {
                // 0x8000 means progress is non-zero; the bar is then indeterminate only while
                // isPinned is true.
                transferForIndeterminate = data.isPinned();
            } else {
                transferForIndeterminate = false;
            }
            if ((dirtyFlags & 0x20000L) != 0L) {
                if (data != null) {
                    // Re-reads isForwardable for the thumbnail-without-text branch; it yields the
                    // same value as hasHeader above.
                    hasHeader = data.isForwardable();
                }
                if ((dirtyFlags & 5L) != 0L) {
                    if (hasHeader) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x10000000000L) != 0L && data != null) {
                // Thumbnail eligibility is read only when text is present, since captionThumbnail
                // needs both.
                thumbnailForCaption = data.canShowThumbnail();
            } else {
                thumbnailForCaption = false;
            }
            if ((dirtyFlags & 0x200800000L) != 0L && data != null) {
                // isPinned is read when either isSending or isEditable was false, because it is
                // the fallback that can still show the progress bar or the file info.
                transferInProgress = data.isPinned();
            } else {
                transferInProgress = false;
            }
        } else {
            transferForIndeterminate = false;
            thumbnailForCaption = false;
            transferInProgress = false;
        }
        long textFlags = dirtyFlags & 0x4000L;
        boolean noText;
        if (textFlags != 0L) {
            // Computed only when a thumbnail can be shown (0x4000); it chooses between forcing the
            // card on and checking the header.
            noText = !hasText;
            if (textFlags != 0L) {
                if (noText) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            noText = false;
        }
        boolean textWithoutProgress;
        if ((dirtyFlags & 0x100L) != 0L) {
            // Text present and not sending; this is a precondition for the cover view.
            textWithoutProgress = !progressShown;
        } else {
            textWithoutProgress = false;
        }
        long bindFlags = dirtyFlags & 5L;
        boolean fileInfoVisible;
        boolean captionThumbnail;
        int progressVisibility;
        if (bindFlags != 0L) {
            if (!textNotEmpty) {
                textWithoutProgress = false;
            }
            // File info shows when editable or pinned, and the progress bar when sending or
            // pinned.
            if (fileInfoShown) {
                fileInfoVisible = true;
            } else {
                fileInfoVisible = transferInProgress;
            }
            boolean progressVisible;
            if (progressShown) {
                progressVisible = true;
            } else {
                progressVisible = transferInProgress;
            }
            // captionThumbnail needs caption text and a thumbnail together; it gates the
            // full-width overlay.
            if (textPresent) {
                captionThumbnail = thumbnailForCaption;
            } else {
                captionThumbnail = false;
            }
            if (bindFlags != 0L) {
                if (textWithoutProgress) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 5L) != 0L) {
                if (fileInfoVisible) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= progressVisible ? 67108864L : 33554432L;
            }
            if ((dirtyFlags & 5L) != 0L) {
                if (captionThumbnail) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // 8 is View.GONE and 0 is View.VISIBLE, the codes used for every visibility in this
            // method.
            progressVisibility = progressVisible ? 0 : 8;
        } else {
            progressVisibility = 0;
            fileInfoVisible = false;
            textWithoutProgress = false;
            captionThumbnail = false;
        }
        // Indeterminate when progress is 0, otherwise only when pinned. For example, progress 40
        // on an unpinned item gives a determinate bar at 40, while progress 0 gives a spinning
        // bar.
        boolean indeterminate = (dirtyFlags & 7L) != 0L ? progressZero != 0 ? true : transferForIndeterminate : false;
        boolean frameShown;
        // The frame shows only with a thumbnail and either caption text or a header.
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            if (hasText) {
                frameShown = true;
            } else {
                frameShown = hasHeader;
            }
        } else {
            frameShown = false;
        }
        long frameFlags = dirtyFlags & 5L;
        int frameVisibility;
        if (frameFlags != 0L) {
            if (!canShowThumbnail) {
                frameShown = false;
            }
            if (frameFlags != 0L) {
                dirtyFlags |= frameShown ? 17592186044416L : 8796093022208L;
            }
            if (!frameShown) {
                frameVisibility = 8;
            } else {
                frameVisibility = 0;
            }
        } else {
            frameVisibility = 0;
        }
        boolean showCover;
        boolean cardShown;
        boolean fullWidth;
        // The card shows with a thumbnail when there is no text or no header. With the frame rule
        // above, a thumbnail with both text and header shows only the frame, one with neither
        // shows only the card, and the two mixed cases show both.
        if ((dirtyFlags & 0x81040L) != 0L) {
            if ((dirtyFlags & 0x1000L) != 0L) {
                // The cover candidate requires the item not to be pinned; it is combined with
                // textWithoutProgress below.
                showCover = !(data != null ? data.isPinned() : transferForIndeterminate);
            } else {
                showCover = false;
            }
            if ((dirtyFlags & 0x80000L) != 0L) {
                if (data != null) {
                    hasHeader = data.isForwardable();
                }
                if ((dirtyFlags & 5L) != 0L) {
                    if (hasHeader) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                cardShown = !hasHeader;
            } else {
                cardShown = false;
            }
            if ((dirtyFlags & 0x40L) != 0L) {
                // The overlay fills its parent only for a captioned thumbnail that is not pinned;
                // otherwise it wraps its content.
                fullWidth = !(data != null ? data.isPinned() : transferInProgress);
            } else {
                fullWidth = false;
            }
        } else {
            showCover = false;
            cardShown = false;
            fullWidth = false;
        }
        // File info also shows whenever no thumbnail can be shown, so items without a thumbnail
        // always show it.
        boolean showFileInfo = (dirtyFlags & 0x80000000L) != 0L ? !canShowThumbnail : false;
        long widthFlags = dirtyFlags & 5L;
        int overlayWidth;
        if (widthFlags != 0L) {
            if (!captionThumbnail) {
                fullWidth = false;
            }
            if (!textWithoutProgress) {
                showCover = false;
            }
            if (fileInfoVisible) {
                showFileInfo = true;
            }
            if (widthFlags != 0L) {
                dirtyFlags |= fullWidth ? 16L : 8L;
            }
            if ((dirtyFlags & 5L) != 0L) {
                if (showCover) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT.
            overlayWidth = fullWidth ? -1 : -2;
        } else {
            overlayWidth = 0;
            showCover = false;
            showFileInfo = false;
        }
        if ((dirtyFlags & 0x4000L) != 0L) {
            if (noText) {
                cardShown = true;
            }
        } else {
            cardShown = false;
        }
        long cardFlags = dirtyFlags & 5L;
        int cardVisibility;
        if (cardFlags != 0L) {
            if (!canShowThumbnail) {
                cardShown = false;
            }
            if (cardFlags != 0L) {
                dirtyFlags |= cardShown ? 274877906944L : 137438953472L;
            }
            if (!cardShown) {
                cardVisibility = 8;
            } else {
                cardVisibility = 0;
            }
        } else {
            cardVisibility = 0;
        }
        boolean coverShown;
        if ((dirtyFlags & 0x400000L) != 0L) {
            // Combined with showCover, the cover shows only when text is non-empty or null, the
            // item is neither sending nor pinned, and no thumbnail can be shown.
            coverShown = !(data != null ? data.canShowThumbnail() : thumbnailForCaption);
        } else {
            coverShown = false;
        }
        long coverFlags = dirtyFlags & 5L;
        int coverVisibility;
        if (coverFlags != 0L) {
            if (!showCover) {
                coverShown = false;
            }
            if (coverFlags != 0L) {
                dirtyFlags |= coverShown ? 70368744177664L : 35184372088832L;
            }
            if (!coverShown) {
                coverVisibility = 8;
            } else {
                coverVisibility = 0;
            }
        } else {
            coverVisibility = 0;
        }

        // Item-derived views are written together only when the item bit or a full refresh is
        // pending; a progress-only pass leaves them as they were.
        if ((dirtyFlags & 5L) != 0L) {
            this.card.setVisibility(cardVisibility);
            this.frame.setVisibility(frameVisibility);
            BindingAdapters.loadImage(super.image, iconDrawable);
            View overlayView = this.overlay;
            Integer width = overlayWidth;
            ViewGroup.LayoutParams layoutParams = overlayView.getLayoutParams();
            if (width != null) {
                // overlayWidth is only -1 or -2 on this path, so the check does not throw for
                // these values.
                if (width.intValue() < -2) {
                    throw new IllegalArgumentException("Got " + width
                            + " widthPx! must be one of LayoutParans.WRAP_CONTENT -2, LayoutParans.MATCH_PARENT -1, ConstraintLayout match_constraint 0, or an exact fixed width.");
                }
                layoutParams.width = width;
            }
            overlayView.setLayoutParams(layoutParams);
            overlayView.requestLayout();
            this.coverView.setVisibility(coverVisibility);
            // The thumbnail view and the rounded image both load thumbnailInfo, which is null when
            // no thumbnail may be shown.
            BindingAdapters.loadImage(this.thumbnailView, thumbnailInfo);
            ShapeableImageView imageView = this.image;
            Float topLeft = topRadius;
            Float topRight = topRadius;
            Float bottomRight = bottomRadius;
            Float bottomLeft = bottomRadius;
            // Top corners follow the header, bottom corners the caption text.
            ShapeAppearanceModel shapeAppearanceModel = imageView.getShapeAppearanceModel();
            // The builder starts from the current shape, so only the four corner sizes change.
            ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(shapeAppearanceModel);
            if (topLeft != null) {
                builder.setTopLeftCornerSize(topLeft);
            }
            if (topRight != null) {
                builder.setTopRightCornerSize(topRight);
            }
            if (bottomRight != null) {
                builder.setBottomRightCornerSize(bottomRight);
            }
            if (bottomLeft != null) {
                builder.setBottomLeftCornerSize(bottomLeft);
            }
            imageView.setShapeAppearanceModel(builder.build());
            BindingAdapters.loadImage(this.image, thumbnailInfo);
            this.fileInfo.setVisibility(showFileInfo ? 0 : 8);
            this.progress.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(this.label, fileName);
            TextViewBindingAdapter.setText(this.caption, sizeText);
            // View.setForeground exists only from API level 23, so older devices get no play icon.
            if (ViewDataBinding.getBuildSdkInt() >= 23) {
                this.thumbnailView.setForeground(thumbnailForeground);
                this.image.setForeground(imageForeground);
            }
        }
        // Progress is written on item, progress and full-refresh passes, so LiveData updates move
        // the bar without touching the other views.
        if ((dirtyFlags & 7L) != 0L) {
            this.progress.setIndeterminate(indeterminate);
            this.progress.setProgress(progressValue);
        }
    }
}
