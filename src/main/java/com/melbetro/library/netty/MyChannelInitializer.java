/*
 * Builds the handler chain for each new socket channel. Inbound bytes pass the IdleStateHandler,
 * then the varint32 frame decoder, which cuts one length-prefixed frame, then an inline decoder
 * that parses the frame into a MessageBase.Message, then the two message handlers. Outbound
 * messages travel the other way: the inline encoder turns a Message into its protobuf body, and
 * the prepender writes the varint length in front, so the frames match what the decoder expects.
 */
package com.melbetro.library.netty;

import com.melbetro.library.bean.MessageBase;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.MessageToByteEncoder;
import io.netty.handler.codec.MessageToMessageDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Pipeline of the memorial-hall socket: idle events (a heartbeat after 20 s without writing, a
 * reconnect after 60 s without reading), varint32 length framing, MessageBase.Message protobuf
 * bytes, then HeartbeatHandler (drops heartbeats) and SingleMessageHandler (hands messages to
 * NettyClient).
 */
public class MyChannelInitializer extends ChannelInitializer<SocketChannel> {

    /**
     * Passed to both message handlers, so they share the same client.
     */
    private final NettyClient nettyClient;

    public MyChannelInitializer(NettyClient nettyClient) {
        this.nettyClient = nettyClient;
    }

    @Override
    protected void initChannel(SocketChannel ch) {
        // Netty runs inbound handlers first to last and outbound ones last to first. The encoder
        // therefore sits after the prepender, so the length is computed over bytes it has already
        // produced.
        ch.pipeline()
                .addLast(new IdleStateHandler(60, 20, 0, TimeUnit.SECONDS))
                .addLast(new ProtobufVarint32FrameDecoder())
                .addLast(new MessageToMessageDecoder<ByteBuf>() {
                    @Override
                    protected void decode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) throws Exception {
                        // getBytes copies the readable bytes of the frame, and the decoder base
                        // class releases msg afterwards. A parse failure reaches exceptionCaught
                        // wrapped in a DecoderException.
                        out.add(MessageBase.Message.parseFrom(ByteBufUtil.getBytes(msg)));
                    }
                })
                .addLast(new ProtobufVarint32LengthFieldPrepender())
                .addLast(new MessageToByteEncoder<MessageBase.Message>() {
                    @Override
                    protected void encode(ChannelHandlerContext ctx, MessageBase.Message msg, ByteBuf out) {
                        // Writes only the protobuf body; the length prefix is added by the
                        // prepender, which runs after this on the way out.
                        out.writeBytes(msg.toByteArray());
                    }
                })
                .addLast(new HeartbeatHandler(nettyClient))
                .addLast(new SingleMessageHandler(nettyClient));
    }
}
