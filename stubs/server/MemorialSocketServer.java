// Stand-in for the memorial hall's message socket server (client: com.melbetro.library.netty.NettyClient), written from this app's callers.
// Wire: varint32 length prefix + MessageBase.Message protobuf bytes, as in MyChannelInitializer. The first message with
// an anniId (the client's state-3 "进入直播间" notice) is the login: it puts the channel in that memorial's room, is
// answered with HEARTBEAT_RESPONSE, and is passed on to the room's other clients. HEARTBEAT_REQUEST is answered with
// HEARTBEAT_RESPONSE. Each NORMAL chat message goes to every client of the room, the sender included (the client
// shows its own lines only as they come back, as "我").
package server;

import com.melbetro.library.bean.MessageBase;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.MessageToByteEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.GlobalEventExecutor;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MemorialSocketServer {

    private static final AttributeKey<String> ROOM = AttributeKey.valueOf("anniId");

    private final Map<String, ChannelGroup> rooms = new ConcurrentHashMap<>();
    private NioEventLoopGroup group;
    private Channel server;

    public void start(int port) throws InterruptedException {
        group = new NioEventLoopGroup();
        server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline()
                                .addLast(new ProtobufVarint32FrameDecoder())
                                .addLast(new ProtobufVarint32LengthFieldPrepender())
                                .addLast(new MessageToByteEncoder<MessageBase.Message>() {
                                    @Override
                                    protected void encode(ChannelHandlerContext ctx, MessageBase.Message msg, ByteBuf out) {
                                        out.writeBytes(msg.toByteArray());
                                    }
                                })
                                .addLast(new SimpleChannelInboundHandler<ByteBuf>() {
                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, ByteBuf frame) throws Exception {
                                        receive(ctx.channel(), MessageBase.Message.parseFrom(ByteBufUtil.getBytes(frame)));
                                    }
                                });
                    }
                })
                .bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port)).sync().channel();
    }

    public int getPort() { return ((InetSocketAddress) server.localAddress()).getPort(); }

    public void stop() {
        server.close();
        group.shutdownGracefully();
    }

    private void receive(Channel ch, MessageBase.Message msg) {
        if (msg.getStateValue() == MessageBase.Message.CommandType.HEARTBEAT_REQUEST.getNumber()) {
            ch.writeAndFlush(heartbeat());
            return;
        }
        if (msg.getAnniId().isEmpty() || msg.getStateValue() == MessageBase.Message.CommandType.HEARTBEAT_RESPONSE.getNumber()) return;
        ChannelGroup room = rooms.computeIfAbsent(msg.getAnniId(), k -> new DefaultChannelGroup(GlobalEventExecutor.INSTANCE));
        if (!msg.getAnniId().equals(ch.attr(ROOM).get())) {
            // Joining a room (the login); a channel is in one room at a time and leaves it when it closes.
            String old = ch.attr(ROOM).getAndSet(msg.getAnniId());
            if (old != null) rooms.get(old).remove(ch);
            room.add(ch);
            ch.writeAndFlush(heartbeat());
        }
        if (msg.getState() == MessageBase.Message.CommandType.NORMAL) room.writeAndFlush(msg);
        else room.writeAndFlush(msg, c -> c != ch);
    }

    private static MessageBase.Message heartbeat() {
        return MessageBase.Message.newBuilder().setState(MessageBase.Message.CommandType.HEARTBEAT_RESPONSE).build();
    }
}
